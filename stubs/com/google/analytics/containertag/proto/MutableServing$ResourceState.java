/*
 * Stand-in for the MutableServing$ResourceState enum of the tag manager's container protocol, which no registry serves;
 * its values are numbered from 1 in this order.
 */
package com.google.analytics.containertag.proto;

import unnamed.EnumLite;

public enum MutableServing$ResourceState implements EnumLite {
	PREVIEW(1), LIVE(2);

	private final int number;

	MutableServing$ResourceState(int number) {
		this.number = number;
	}

	@Override
	public int getNumber() {
		return number;
	}

	/** The value with this wire number, or null. */
	public static MutableServing$ResourceState valueOf(int number) {
		for (MutableServing$ResourceState value : values())
			if (value.number == number)
				return value;
		return null;
	}
}
