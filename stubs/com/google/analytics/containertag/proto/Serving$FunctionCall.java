/*
 * Stand-in for the Serving$FunctionCall message of the tag manager's container protocol, which no registry
 * serves, written from the app's builders and parsers. The app's code gives no field numbers:
 * the fields are numbered in the order of the builder's presence bits (property = 1, function = 2, name = 3, liveOnly = 4, serverSide = 5).
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.InvalidProtocolBufferException;

import unnamed.AbstractParser;
import unnamed.CodedInputStream;
import unnamed.ExtensionRegistryLite;
import unnamed.FunctionCallBuilder;
import unnamed.FunctionCallParser;
import unnamed.GeneratedBuilder;
import unnamed.MessageLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Serving$FunctionCall extends GeneratedMessageLite {
	public static final AbstractParser PARSER = new FunctionCallParser();
	private static final Serving$FunctionCall DEFAULT = new Serving$FunctionCall();

	public int bitField0_;
	public List property_ = Collections.emptyList();
	public int function_;
	public int name_;
	public boolean liveOnly_;
	public boolean serverSide_;

	private Serving$FunctionCall() {
	}

	public Serving$FunctionCall(GeneratedBuilder builder, Object unused) {
	}

	/** Reads the message's fields from the wire; fields it does not know are skipped. */
	public Serving$FunctionCall(CodedInputStream input, ExtensionRegistryLite registry, Object unused) {
		try {
			for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
				switch (tag >>> 3) {
				case 1:
					property_ = added(property_, input.readInt32());
					break;
				case 2:
					function_ = input.readInt32();
					bitField0_ |= 1;
					break;
				case 3:
					name_ = input.readInt32();
					bitField0_ |= 2;
					break;
				case 4:
					liveOnly_ = input.readBool();
					bitField0_ |= 4;
					break;
				case 5:
					serverSide_ = input.readBool();
					bitField0_ |= 8;
					break;
				default:
					input.skipField(tag);
				}
			}
		} catch (InvalidProtocolBufferException e) {
			throw unfinished(e, this);
		}
	}

	public static Serving$FunctionCall getDefaultInstance() {
		return DEFAULT;
	}

	public static FunctionCallBuilder newBuilder(Serving$FunctionCall prototype) {
		return FunctionCallBuilder.newBuilder().mergeFrom(prototype);
	}

	@Override
	public MessageLite getDefaultInstanceForType() {
		return DEFAULT;
	}

	@Override
	public boolean isInitialized() {
		return (bitField0_ & 1) == 1;
	}

	public List getPropertyList() {
		return property_;
	}

	public boolean hasFunction() {
		return (bitField0_ & 1) == 1;
	}

	public int getFunction() {
		return function_;
	}

	public boolean hasName() {
		return (bitField0_ & 2) == 2;
	}

	public int getName() {
		return name_;
	}

	public boolean hasLiveOnly() {
		return (bitField0_ & 4) == 4;
	}

	public boolean getLiveOnly() {
		return liveOnly_;
	}

	public boolean hasServerSide() {
		return (bitField0_ & 8) == 8;
	}

	public boolean getServerSide() {
		return serverSide_;
	}
}
