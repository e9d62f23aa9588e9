/*
 * Stand-in for the Debug$MacroEvaluationInfo message of the tag manager's container protocol, which no registry
 * serves, written from the app's builders and parsers. The app's code gives no field numbers:
 * the fields are numbered in the order of the builder's presence bits (rulesEvaluation = 1, result = 2).
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.InvalidProtocolBufferException;

import unnamed.AbstractParser;
import unnamed.CodedInputStream;
import unnamed.ExtensionRegistryLite;
import unnamed.GeneratedBuilder;
import unnamed.MacroEvaluationInfoBuilder;
import unnamed.MessageLite;

public final class Debug$MacroEvaluationInfo extends GeneratedMessageLite {
	public static final AbstractParser PARSER = new AbstractParser() {
		@Override
		public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
			return new Debug$MacroEvaluationInfo(input, registry, null);
		}
	};
	private static final Debug$MacroEvaluationInfo DEFAULT = new Debug$MacroEvaluationInfo();

	public int bitField0_;
	public Debug$RuleEvaluationStepInfo rulesEvaluation_ = Debug$RuleEvaluationStepInfo.getDefaultInstance();
	public Debug$ResolvedFunctionCall result_ = Debug$ResolvedFunctionCall.getDefaultInstance();

	private Debug$MacroEvaluationInfo() {
	}

	public Debug$MacroEvaluationInfo(GeneratedBuilder builder, Object unused) {
	}

	/** Reads the message's fields from the wire; fields it does not know are skipped. */
	public Debug$MacroEvaluationInfo(CodedInputStream input, ExtensionRegistryLite registry, Object unused) {
		try {
			for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
				switch (tag >>> 3) {
				case 1:
					rulesEvaluation_ = (Debug$RuleEvaluationStepInfo) input.readMessage(Debug$RuleEvaluationStepInfo.PARSER, registry);
					bitField0_ |= 1;
					break;
				case 2:
					result_ = (Debug$ResolvedFunctionCall) input.readMessage(Debug$ResolvedFunctionCall.PARSER, registry);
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

	public static Debug$MacroEvaluationInfo getDefaultInstance() {
		return DEFAULT;
	}

	public static MacroEvaluationInfoBuilder newBuilder(Debug$MacroEvaluationInfo prototype) {
		return MacroEvaluationInfoBuilder.create().mergeInfo(prototype);
	}

	@Override
	public MessageLite getDefaultInstanceForType() {
		return DEFAULT;
	}

	@Override
	public boolean isInitialized() {
		return rulesEvaluation_.isInitialized() && result_.isInitialized();
	}

	public boolean hasRulesEvaluation() {
		return (bitField0_ & 1) == 1;
	}

	public Debug$RuleEvaluationStepInfo getRulesEvaluation() {
		return rulesEvaluation_;
	}

	public boolean hasResult() {
		return (bitField0_ & 2) == 2;
	}

	public Debug$ResolvedFunctionCall getResult() {
		return result_;
	}
}
