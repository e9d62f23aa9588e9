/*
 * Stand-in for the Debug$ResolvedFunctionCall message of the tag manager's container protocol, which no registry
 * serves, written from the app's builders and parsers. The app's code gives no field numbers:
 * the fields are numbered in the order of the builder's presence bits (properties = 1, result = 2, associatedRuleName = 3).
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
import unnamed.ResolvedFunctionCallBuilder;
import unnamed.ResolvedFunctionCallParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Debug$ResolvedFunctionCall extends GeneratedMessageLite {
	public static final AbstractParser PARSER = new ResolvedFunctionCallParser();
	private static final Debug$ResolvedFunctionCall DEFAULT = new Debug$ResolvedFunctionCall();

	public int bitField0_;
	public List properties_ = Collections.emptyList();
	public TypeSystem$Value result_ = TypeSystem$Value.getDefaultInstance();
	public Object associatedRuleName_ = "";

	private Debug$ResolvedFunctionCall() {
	}

	public Debug$ResolvedFunctionCall(GeneratedBuilder builder, Object unused) {
	}

	/** Reads the message's fields from the wire; fields it does not know are skipped. */
	public Debug$ResolvedFunctionCall(CodedInputStream input, ExtensionRegistryLite registry, Object unused) {
		try {
			for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
				switch (tag >>> 3) {
				case 1:
					properties_ = added(properties_, input.readMessage(Debug$ResolvedProperty.PARSER, registry));
					break;
				case 2:
					result_ = (TypeSystem$Value) input.readMessage(TypeSystem$Value.PARSER, registry);
					bitField0_ |= 1;
					break;
				case 3:
					associatedRuleName_ = input.readString();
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

	public static Debug$ResolvedFunctionCall getDefaultInstance() {
		return DEFAULT;
	}

	public static ResolvedFunctionCallBuilder newBuilder(Debug$ResolvedFunctionCall prototype) {
		return ResolvedFunctionCallBuilder.create().mergeCall(prototype);
	}

	@Override
	public MessageLite getDefaultInstanceForType() {
		return DEFAULT;
	}

	@Override
	public boolean isInitialized() {
		return allInitialized(properties_) && result_.isInitialized();
	}

	public boolean hasResult() {
		return (bitField0_ & 1) == 1;
	}

	public TypeSystem$Value getResult() {
		return result_;
	}

	public boolean hasAssociatedRuleName() {
		return (bitField0_ & 2) == 2;
	}
}
