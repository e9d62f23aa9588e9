/*
 * Stand-in for the Debug$ResolvedProperty message of the tag manager's container protocol, which no registry
 * serves, written from the app's builders and parsers. The app's code gives no field numbers:
 * the fields are numbered in the order of the builder's presence bits (key = 1, value = 2).
 */
package com.google.analytics.containertag.proto;

import com.google.analytics.midtier.proto.containertag.TypeSystem$Value;
import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.InvalidProtocolBufferException;

import unnamed.AbstractParser;
import unnamed.CodedInputStream;
import unnamed.ExtensionRegistryLite;
import unnamed.GeneratedBuilder;
import unnamed.MessageLite;
import unnamed.ResolvedPropertyBuilder;
import unnamed.ResolvedPropertyParser;

public final class Debug$ResolvedProperty extends GeneratedMessageLite {
	public static final AbstractParser PARSER = new ResolvedPropertyParser();
	private static final Debug$ResolvedProperty DEFAULT = new Debug$ResolvedProperty();

	public int bitField0_;
	public Object key_ = "";
	public TypeSystem$Value value_ = TypeSystem$Value.getDefaultInstance();

	private Debug$ResolvedProperty() {
	}

	public Debug$ResolvedProperty(GeneratedBuilder builder, Object unused) {
	}

	/** Reads the message's fields from the wire; fields it does not know are skipped. */
	public Debug$ResolvedProperty(CodedInputStream input, ExtensionRegistryLite registry, Object unused) {
		try {
			for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
				switch (tag >>> 3) {
				case 1:
					key_ = input.readString();
					bitField0_ |= 1;
					break;
				case 2:
					value_ = (TypeSystem$Value) input.readMessage(TypeSystem$Value.PARSER, registry);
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

	public static Debug$ResolvedProperty getDefaultInstance() {
		return DEFAULT;
	}

	public static ResolvedPropertyBuilder newBuilder(Debug$ResolvedProperty prototype) {
		return ResolvedPropertyBuilder.create().mergeProperty(prototype);
	}

	@Override
	public MessageLite getDefaultInstanceForType() {
		return DEFAULT;
	}

	@Override
	public boolean isInitialized() {
		return value_.isInitialized();
	}

	public boolean hasKey() {
		return (bitField0_ & 1) == 1;
	}

	public String getKey() {
		return (String) key_;
	}

	public boolean hasValue() {
		return (bitField0_ & 2) == 2;
	}

	public TypeSystem$Value getValue() {
		return value_;
	}
}
