/*
 * Stand-in for the Debug$ResolvedRule message of the tag manager's container protocol, which no registry
 * serves, written from the app's builders and parsers. The app's code gives no field numbers:
 * the fields are numbered in the order of the builder's presence bits (positivePredicates = 1, negativePredicates = 2, addTags = 3, removeTags = 4, addMacros = 5, removeMacros = 6, result = 7).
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
import unnamed.ResolvedRuleBuilder;
import unnamed.ResolvedRuleParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Debug$ResolvedRule extends GeneratedMessageLite {
	public static final AbstractParser PARSER = new ResolvedRuleParser();
	private static final Debug$ResolvedRule DEFAULT = new Debug$ResolvedRule();

	public int bitField0_;
	public List positivePredicates_ = Collections.emptyList();
	public List negativePredicates_ = Collections.emptyList();
	public List addTags_ = Collections.emptyList();
	public List removeTags_ = Collections.emptyList();
	public List addMacros_ = Collections.emptyList();
	public List removeMacros_ = Collections.emptyList();
	public TypeSystem$Value result_ = TypeSystem$Value.getDefaultInstance();

	private Debug$ResolvedRule() {
	}

	public Debug$ResolvedRule(GeneratedBuilder builder, Object unused) {
	}

	/** Reads the message's fields from the wire; fields it does not know are skipped. */
	public Debug$ResolvedRule(CodedInputStream input, ExtensionRegistryLite registry, Object unused) {
		try {
			for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
				switch (tag >>> 3) {
				case 1:
					positivePredicates_ = added(positivePredicates_, input.readMessage(Debug$ResolvedFunctionCall.PARSER, registry));
					break;
				case 2:
					negativePredicates_ = added(negativePredicates_, input.readMessage(Debug$ResolvedFunctionCall.PARSER, registry));
					break;
				case 3:
					addTags_ = added(addTags_, input.readMessage(Debug$ResolvedFunctionCall.PARSER, registry));
					break;
				case 4:
					removeTags_ = added(removeTags_, input.readMessage(Debug$ResolvedFunctionCall.PARSER, registry));
					break;
				case 5:
					addMacros_ = added(addMacros_, input.readMessage(Debug$ResolvedFunctionCall.PARSER, registry));
					break;
				case 6:
					removeMacros_ = added(removeMacros_, input.readMessage(Debug$ResolvedFunctionCall.PARSER, registry));
					break;
				case 7:
					// A second field-7 entry overwrites result_ with the newer value, unlike
					// protobuf's generated parsers, which merge repeated occurrences of a singular
					// message field into the value already read.
					result_ = (TypeSystem$Value) input.readMessage(TypeSystem$Value.PARSER, registry);
					bitField0_ |= 1;
					break;
				default:
					input.skipField(tag);
				}
			}
		} catch (InvalidProtocolBufferException e) {
			throw unfinished(e, this);
		}
	}

	public static Debug$ResolvedRule getDefaultInstance() {
		return DEFAULT;
	}

	public static ResolvedRuleBuilder newBuilder(Debug$ResolvedRule prototype) {
		return ResolvedRuleBuilder.create().mergeRule(prototype);
	}

	@Override
	public MessageLite getDefaultInstanceForType() {
		return DEFAULT;
	}

	@Override
	public boolean isInitialized() {
		return allInitialized(positivePredicates_) && allInitialized(negativePredicates_) && allInitialized(addTags_) && allInitialized(removeTags_) && allInitialized(addMacros_) && allInitialized(removeMacros_) && result_.isInitialized();
	}

	public boolean hasResult() {
		return (bitField0_ & 1) == 1;
	}

	public TypeSystem$Value getResult() {
		return result_;
	}
}
