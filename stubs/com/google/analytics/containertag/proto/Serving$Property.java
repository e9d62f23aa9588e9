/*
 * Stand-in for the Serving$Property message of the tag manager's container protocol, which no registry
 * serves, written from the app's builders and parsers. The app's code gives no field numbers:
 * the fields are numbered in the order of the builder's presence bits (key = 1, value = 2).
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.InvalidProtocolBufferException;

import unnamed.AbstractParser;
import unnamed.CodedInputStream;
import unnamed.ExtensionRegistryLite;
import unnamed.GeneratedBuilder;
import unnamed.MessageLite;
import unnamed.PropertyBuilder;
import unnamed.PropertyParser;

public final class Serving$Property extends GeneratedMessageLite {
	public static final AbstractParser PARSER = new PropertyParser();
	private static final Serving$Property DEFAULT = new Serving$Property();

	public int bitField0_;
	public int key_;
	public int value_;

	private Serving$Property() {
	}

	public Serving$Property(GeneratedBuilder builder, Object unused) {
	}

	/** Reads the message's fields from the wire; fields it does not know are skipped. */
	public Serving$Property(CodedInputStream input, ExtensionRegistryLite registry, Object unused) {
		try {
			for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
				switch (tag >>> 3) {
				case 1:
					key_ = input.readInt32();
					bitField0_ |= 1;
					break;
				case 2:
					value_ = input.readInt32();
					bitField0_ |= 2;
					break;
				default:
					input.skipField(tag);
				}
			}
		} catch (InvalidProtocolBufferException e) {
			throw unfinished(e, this);
		}
	}

	public static Serving$Property getDefaultInstance() {
		return DEFAULT;
	}

	public static PropertyBuilder newBuilder(Serving$Property prototype) {
		return PropertyBuilder.newBuilder().mergeFrom(prototype);
	}

	@Override
	public MessageLite getDefaultInstanceForType() {
		return DEFAULT;
	}

	@Override
	public boolean isInitialized() {
		return (bitField0_ & 1) == 1 && (bitField0_ & 2) == 2;
	}

	public boolean hasKey() {
		return (bitField0_ & 1) == 1;
	}

	public int getKey() {
		return key_;
	}

	public boolean hasValue() {
		return (bitField0_ & 2) == 2;
	}

	public int getValue() {
		return value_;
	}
}
