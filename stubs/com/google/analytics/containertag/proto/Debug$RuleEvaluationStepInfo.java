/*
 * Stand-in for the Debug$RuleEvaluationStepInfo message of the tag manager's container protocol, which no registry
 * serves, written from the app's builders and parsers. The app's code gives no field numbers:
 * the fields are numbered in the order of the builder's presence bits (rules = 1, enabledFunctions = 2).
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.InvalidProtocolBufferException;

import unnamed.AbstractParser;
import unnamed.CodedInputStream;
import unnamed.ExtensionRegistryLite;
import unnamed.GeneratedBuilder;
import unnamed.MessageLite;
import unnamed.RuleEvaluationStepInfoBuilder;
import unnamed.RuleEvaluationStepInfoParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Debug$RuleEvaluationStepInfo extends GeneratedMessageLite {
	public static final AbstractParser PARSER = new RuleEvaluationStepInfoParser();
	private static final Debug$RuleEvaluationStepInfo DEFAULT = new Debug$RuleEvaluationStepInfo();

	public int bitField0_;
	public List rules_ = Collections.emptyList();
	public List enabledFunctions_ = Collections.emptyList();

	private Debug$RuleEvaluationStepInfo() {
	}

	public Debug$RuleEvaluationStepInfo(GeneratedBuilder builder, Object unused) {
	}

	/** Reads the message's fields from the wire; fields it does not know are skipped. */
	public Debug$RuleEvaluationStepInfo(CodedInputStream input, ExtensionRegistryLite registry, Object unused) {
		try {
			for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
				switch (tag >>> 3) {
				case 1:
					rules_ = added(rules_, input.readMessage(Debug$ResolvedRule.PARSER, registry));
					break;
				case 2:
					enabledFunctions_ = added(enabledFunctions_, input.readMessage(Debug$ResolvedFunctionCall.PARSER, registry));
					break;
				default:
					input.skipField(tag);
				}
			}
		} catch (InvalidProtocolBufferException e) {
			throw unfinished(e, this);
		}
	}

	public static Debug$RuleEvaluationStepInfo getDefaultInstance() {
		return DEFAULT;
	}

	public static RuleEvaluationStepInfoBuilder newBuilder(Debug$RuleEvaluationStepInfo prototype) {
		return RuleEvaluationStepInfoBuilder.newBuilder().mergeFrom(prototype);
	}

	@Override
	public MessageLite getDefaultInstanceForType() {
		return DEFAULT;
	}

	@Override
	public boolean isInitialized() {
		return allInitialized(rules_) && allInitialized(enabledFunctions_);
	}
}
