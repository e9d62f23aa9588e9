/*
 * Stand-in for the Serving$ResourceState enum of the tag manager's container protocol, which no registry serves;
 * its values are numbered from 1 in this order.
 */
package com.google.analytics.containertag.proto;

import unnamed.EnumLite;

public enum Serving$ResourceState implements EnumLite {
	PREVIEW(1), LIVE(2);

	private final int number;

	Serving$ResourceState(int number) {
		this.number = number;
	}

	@Override
	public int getNumber() {
		return number;
	}

	/** The value with this wire number, or null. */
	public static Serving$ResourceState valueOf(int number) {
		for (Serving$ResourceState value : values())
			if (value.number == number)
				return value;
		return null;
	}
}
