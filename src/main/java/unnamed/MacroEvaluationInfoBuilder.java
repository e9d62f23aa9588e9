/*
 * Assembles Debug$MacroEvaluationInfo messages, which hold a rules-evaluation step record and a
 * resolved function call result. The builder's state is two nested-message fields plus bitField0,
 * where bit 1 marks the rules evaluation as set and bit 2 marks the result as set. Merging a
 * message, parsing a stream and copying all feed into mergeInfo. Output always goes through
 * buildPartial, and build adds an initialization check on top of it. Merges are cumulative, so a
 * second merge combines nested messages with what is already held instead of replacing them.
 */
package unnamed;

import com.google.analytics.containertag.proto.Debug$MacroEvaluationInfo;
import com.google.analytics.containertag.proto.Debug$ResolvedFunctionCall;
import com.google.analytics.containertag.proto.Debug$RuleEvaluationStepInfo;
import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.InvalidProtocolBufferException;

public final class MacroEvaluationInfoBuilder extends GeneratedBuilder implements MacroEvaluationInfoOrBuilder {
    /**
     * Bit 1 is set when rulesEvaluation holds a value and bit 2 when result does. Both fields
     * start as their type's default instance, so only these bits tell set from unset.
     */
    private int bitField0;
    private Debug$RuleEvaluationStepInfo rulesEvaluation = Debug$RuleEvaluationStepInfo.getDefaultInstance();
    private Debug$ResolvedFunctionCall result = Debug$ResolvedFunctionCall.getDefaultInstance();

    public static MacroEvaluationInfoBuilder create() {
        return new MacroEvaluationInfoBuilder();
    }

    @Override
    public final AbstractMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        // Parses the stream and merges what it reads into this builder. This is the same path that
        // readFrom takes.
        return parsePartialFrom(input, extensionRegistry);
    }

    @Override
    public final GeneratedBuilder copy() {
        return copyBuilder();
    }

    @Override
    public final Object clone() {
        return copyBuilder();
    }

    @Override
    public final MessageLiteBuilder readFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return parsePartialFrom(input, extensionRegistry);
    }

    @Override
    public final GeneratedBuilder mergeFrom(GeneratedMessageLite message) {
        return mergeInfo((Debug$MacroEvaluationInfo) message);
    }

    @Override
    public final GeneratedMessageLite defaultInstance() {
        return Debug$MacroEvaluationInfo.getDefaultInstance();
    }

    private MacroEvaluationInfoBuilder() {
    }

    private MacroEvaluationInfoBuilder copyBuilder() {
        // Takes a snapshot with buildPartial and merges it into a fresh builder. Because the fresh
        // builder has no bits set, it adopts the snapshot's nested messages by reference and ends
        // with the same presence bits.
        return new MacroEvaluationInfoBuilder().mergeInfo(buildPartial());
    }

    @Override
    public final AbstractMessageBuilder duplicate() {
        return copyBuilder();
    }

    @Override
    public final MessageLite buildPartialMessage() {
        return buildPartial();
    }

    @Override
    public final MessageLite build() {
        // The check runs on the built message, not on this builder. buildPartial leaves the
        // builder unchanged here, so a failed build can be retried after more merges.
        Debug$MacroEvaluationInfo result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw newUninitializedMessageException((MessageLite) result);
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return Debug$MacroEvaluationInfo.getDefaultInstance();
    }

    public final Debug$MacroEvaluationInfo buildPartial() {
        // Presence bits are copied one-to-one into the message's bitField0_. Both values are
        // assigned even when unset, so an unset field carries the default instance. Example:
        // bitField0 = 2 gives bitField0_ = 2, with rulesEvaluation_ left as the default instance.
        int from_bitField0 = this.bitField0;
        int to_bitField0 = 0;
        Debug$MacroEvaluationInfo result = new Debug$MacroEvaluationInfo(this, null);
        if ((from_bitField0 & 1) == 1) {
            to_bitField0 = 0 | 1;
        }
        result.rulesEvaluation_ = this.rulesEvaluation;
        if ((from_bitField0 & 2) == 2) {
            to_bitField0 |= 2;
        }
        result.result_ = this.result;
        result.bitField0_ = to_bitField0;
        return result;
    }

    public final MacroEvaluationInfoBuilder mergeInfo(Debug$MacroEvaluationInfo other) {
        // This is an identity check against the shared default instance. Merging that instance
        // returns at once and changes nothing.
        if (other == Debug$MacroEvaluationInfo.getDefaultInstance()) {
            return this;
        }
        if (other.hasRulesEvaluation()) {
            Debug$RuleEvaluationStepInfo value = other.getRulesEvaluation();
            // If the field is unset, or holds only the default instance, the incoming message is
            // adopted by reference. Otherwise the two are combined through a nested builder, so a
            // second rules evaluation adds to the first rather than replacing it.
            if ((this.bitField0 & 1) != 1 || this.rulesEvaluation == Debug$RuleEvaluationStepInfo.getDefaultInstance()) {
                this.rulesEvaluation = value;
            } else {
                this.rulesEvaluation = Debug$RuleEvaluationStepInfo.newBuilder(this.rulesEvaluation).mergeFrom(value).buildPartial();
            }
            // The bit is set after either branch, so the field counts as present even when the
            // adopted value is itself a default instance.
            this.bitField0 |= 1;
        }
        if (other.hasResult()) {
            Debug$ResolvedFunctionCall otherResult = other.getResult();
            // Uses the same adopt-or-combine rule as rulesEvaluation, with the nested builder's
            // mergeCall doing the combining.
            if ((this.bitField0 & 2) != 2 || this.result == Debug$ResolvedFunctionCall.getDefaultInstance()) {
                this.result = otherResult;
            } else {
                this.result = Debug$ResolvedFunctionCall.newBuilder(this.result).mergeCall(otherResult).buildPartial();
            }
            this.bitField0 |= 2;
        }
        // Unknown fields accumulate: each merge appends the other message's unknown bytes after
        // the ones already held.
        this.unknownFields = this.unknownFields.concat(other.unknownFields);
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Only nested messages marked present are checked. An unset field never makes the builder
        // uninitialized.
        if ((this.bitField0 & 1) == 1 && !this.rulesEvaluation.isInitialized()) {
            return false;
        }
        if ((this.bitField0 & 2) != 2 || this.result.isInitialized()) {
            return true;
        }
        return false;
    }

    private MacroEvaluationInfoBuilder parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        try {
            Debug$MacroEvaluationInfo unfinishedMessage = null;
            Debug$MacroEvaluationInfo parsedMessage;
            try {
                try {
                    parsedMessage = (Debug$MacroEvaluationInfo) Debug$MacroEvaluationInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // A parse error still carries the fields read so far. They are merged below
                    // before the error is rethrown, so the builder keeps the partial data.
                    unfinishedMessage = (Debug$MacroEvaluationInfo) e.getUnfinishedMessage();
                    throw e;
                }
            } catch (Throwable th) {
                if (unfinishedMessage != null) {
                    mergeInfo(unfinishedMessage);
                }
                throw th;
            }
            if (parsedMessage != null) {
                mergeInfo(parsedMessage);
            }
            return this;
        } catch (Throwable th) {
            // Rethrows the original throwable unchanged, whether checked or not, even though this
            // method declares no exceptions.
            throw rethrow(th);
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased, so no cast happens at run time and the
        // throwable propagates with its own type.
        throw (T) thrown;
    }
}
