/*
 * Stand-in for the MutableDebug$EventInfo$EventType enum of the tag manager's container protocol, which no registry serves;
 * its values are numbered from 1 in this order.
 */
package com.google.analytics.containertag.proto;

import unnamed.EnumLite;

public enum MutableDebug$EventInfo$EventType implements EnumLite {
	DATA_LAYER_EVENT(1), MACRO_REFERENCE(2);

	private final int number;

	MutableDebug$EventInfo$EventType(int number) {
		this.number = number;
	}

	@Override
	public int getNumber() {
		return number;
	}

	/** The value with this wire number, or null. */
	public static MutableDebug$EventInfo$EventType valueOf(int number) {
		for (MutableDebug$EventInfo$EventType value : values())
			if (value.number == number)
				return value;
		return null;
	}
}
