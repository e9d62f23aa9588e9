/*
 * Stand-in for the MutableServing$CacheOption$CacheLevel enum of the tag manager's container protocol, which no registry serves;
 * its values are numbered from 1 in this order.
 */
package com.google.analytics.containertag.proto;

import unnamed.EnumLite;

public enum MutableServing$CacheOption$CacheLevel implements EnumLite {
	NO_CACHE(1), PRIVATE(2), PUBLIC(3);

	private final int number;

	MutableServing$CacheOption$CacheLevel(int number) {
		this.number = number;
	}

	@Override
	public int getNumber() {
		return number;
	}

	/** The value with this wire number, or null. */
	public static MutableServing$CacheOption$CacheLevel valueOf(int number) {
		for (MutableServing$CacheOption$CacheLevel value : values())
			if (value.number == number)
				return value;
		return null;
	}
}
