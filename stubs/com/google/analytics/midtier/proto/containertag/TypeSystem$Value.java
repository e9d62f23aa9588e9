/*
 * Stand-in for the Value message of the tag manager's type system, which no registry serves,
 * written from the app's builders: a value's type and its string form. The app's code gives no
 * field numbers: type = 1, string = 2.
 */
package com.google.analytics.midtier.proto.containertag;

import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.InvalidProtocolBufferException;

import unnamed.AbstractParser;
import unnamed.CodedInputStream;
import unnamed.ExtensionRegistryLite;
import unnamed.MessageLite;

public final class TypeSystem$Value extends GeneratedMessageLite {
	public static final AbstractParser PARSER = new AbstractParser() {
		@Override
		public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
			return new TypeSystem$Value(input, registry, null);
		}
	};
	private static final TypeSystem$Value DEFAULT = new TypeSystem$Value();

	public int bitField0_;
	public int type_;
	public Object string_ = "";

	private TypeSystem$Value() {
	}

	/** Reads the value's fields from the wire; fields it does not know are skipped. */
	public TypeSystem$Value(CodedInputStream input, ExtensionRegistryLite registry, Object unused) {
		try {
			for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
				switch (tag >>> 3) {
				case 1:
					type_ = input.readInt32();
					bitField0_ |= 1;
					break;
				case 2:
					string_ = input.readString();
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

	public static TypeSystem$Value getDefaultInstance() {
		return DEFAULT;
	}

	public static Builder newBuilder(TypeSystem$Value prototype) {
		return new Builder().mergeFrom(prototype);
	}

	@Override
	public MessageLite getDefaultInstanceForType() {
		return DEFAULT;
	}

	/** The type is required. */
	@Override
	public boolean isInitialized() {
		return (bitField0_ & 1) == 1;
	}

	public int getType() {
		return type_;
	}

	public String getString() {
		return (String) string_;
	}

	/** Merges values: fields set in the other value replace this one's. */
	public static final class Builder {
		private final TypeSystem$Value result = new TypeSystem$Value();

		public Builder mergeFrom(TypeSystem$Value other) {
			if ((other.bitField0_ & 1) == 1)
				result.type_ = other.type_;
			if ((other.bitField0_ & 2) == 2)
				result.string_ = other.string_;
			result.bitField0_ |= other.bitField0_;
			return this;
		}

		public TypeSystem$Value buildPartial() {
			return result;
		}
	}
}
