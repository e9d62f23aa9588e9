/*
 * Stand-in for the Serving$ResourceType enum of the tag manager's container protocol, which no registry serves;
 * its values are numbered from 1 in this order.
 */
package com.google.analytics.containertag.proto;

import unnamed.EnumLite;

public enum Serving$ResourceType implements EnumLite {
	JS_RESOURCE(1), NS_RESOURCE(2), PIXEL_COLLECTION(3);

	private final int number;

	Serving$ResourceType(int number) {
		this.number = number;
	}

	@Override
	public int getNumber() {
		return number;
	}

	/** The value with this wire number, or null. */
	public static Serving$ResourceType valueOf(int number) {
		for (Serving$ResourceType value : values())
			if (value.number == number)
				return value;
		return null;
	}
}
