/*
 * Stand-in for the Serving$CacheOption message of the tag manager's container protocol, which no registry
 * serves, written from the app's builders and parsers. The app's code gives no field numbers:
 * the fields are numbered in the order of the builder's presence bits (level = 1, expirationSeconds = 2, gcacheExpirationSeconds = 3).
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.InvalidProtocolBufferException;

import unnamed.AbstractParser;
import unnamed.CacheOptionBuilder;
import unnamed.CacheOptionParser;
import unnamed.CodedInputStream;
import unnamed.ExtensionRegistryLite;
import unnamed.GeneratedBuilder;
import unnamed.MessageLite;

public final class Serving$CacheOption extends GeneratedMessageLite {
	public static final AbstractParser PARSER = new CacheOptionParser();
	private static final Serving$CacheOption DEFAULT = new Serving$CacheOption();

	public int bitField0_;
	public Serving$CacheOption$CacheLevel level_ = Serving$CacheOption$CacheLevel.values()[0];
	public int expirationSeconds_;
	public int gcacheExpirationSeconds_;

	private Serving$CacheOption() {
	}

	public Serving$CacheOption(GeneratedBuilder builder, Object unused) {
	}

	/** Reads the message's fields from the wire; fields it does not know are skipped. */
	public Serving$CacheOption(CodedInputStream input, ExtensionRegistryLite registry, Object unused) {
		try {
			for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
				switch (tag >>> 3) {
				case 1:
					Serving$CacheOption$CacheLevel level = Serving$CacheOption$CacheLevel.valueOf(input.readInt32());
					if (level != null) {
						level_ = level;
						bitField0_ |= 1;
					}
					break;
				case 2:
					expirationSeconds_ = input.readInt32();
					bitField0_ |= 2;
					break;
				case 3:
					gcacheExpirationSeconds_ = input.readInt32();
					bitField0_ |= 4;
					break;
				default:
					input.skipField(tag);
				}
			}
		} catch (InvalidProtocolBufferException e) {
			throw unfinished(e, this);
		}
	}

	public static Serving$CacheOption getDefaultInstance() {
		return DEFAULT;
	}

	public static CacheOptionBuilder newBuilder(Serving$CacheOption prototype) {
		return CacheOptionBuilder.newBuilder().mergeFrom(prototype);
	}

	@Override
	public MessageLite getDefaultInstanceForType() {
		return DEFAULT;
	}

	@Override
	public boolean isInitialized() {
		return true;
	}

	public boolean hasLevel() {
		return (bitField0_ & 1) == 1;
	}

	public Serving$CacheOption$CacheLevel getLevel() {
		return level_;
	}

	public boolean hasExpirationSeconds() {
		return (bitField0_ & 2) == 2;
	}

	public int getExpirationSeconds() {
		return expirationSeconds_;
	}

	public boolean hasGcacheExpirationSeconds() {
		return (bitField0_ & 4) == 4;
	}

	public int getGcacheExpirationSeconds() {
		return gcacheExpirationSeconds_;
	}
}
