/*
 * Gathers two lists, resolved rules and enabled function calls, into a
 * Debug$RuleEvaluationStepInfo. The lists arrive through mergeFrom of another message or through
 * stream parsing, which decodes a full message and then merges it. There are no scalar fields, so
 * bitField0 only records which list is a private mutable copy. buildPartial freezes the owned
 * lists and hands them to the message without setting a presence mask. isInitialized checks every
 * element of both lists.
 */
package unnamed;

import com.google.analytics.containertag.proto.Debug$ResolvedFunctionCall;
import com.google.analytics.containertag.proto.Debug$ResolvedRule;
import com.google.analytics.containertag.proto.Debug$RuleEvaluationStepInfo;
import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RuleEvaluationStepInfoBuilder extends GeneratedBuilder implements RuleEvaluationStepInfoOrBuilder {
    /**
     * Bit 1 means rules is an owned ArrayList, and bit 2 means enabledFunctions is; a clear bit
     * means the list may be shared and must be copied before anything is appended.
     */
    private int bitField0;
    /**
     * Both lists start as the shared immutable empty list.
     */
    private List<Debug$ResolvedRule> rules = Collections.emptyList();
    private List<Debug$ResolvedFunctionCall> enabledFunctions = Collections.emptyList();

    private RuleEvaluationStepInfoBuilder() {
    }

    public static RuleEvaluationStepInfoBuilder newBuilder() {
        return new RuleEvaluationStepInfoBuilder();
    }

    @Override
    public final AbstractMessageBuilder mergeFrom(CodedInputStream codedInput, ExtensionRegistryLite extensionRegistryLite) {
        return parsePartialFrom(codedInput, extensionRegistryLite);
    }

    @Override
    public final GeneratedBuilder mergeFrom(GeneratedMessageLite other) {
        return mergeFrom((Debug$RuleEvaluationStepInfo) other);
    }

    @Override
    public final GeneratedMessageLite defaultInstance() {
        return Debug$RuleEvaluationStepInfo.getDefaultInstance();
    }

    @Override
    public final MessageLiteBuilder readFrom(CodedInputStream codedInput, ExtensionRegistryLite extensionRegistryLite) {
        return parsePartialFrom(codedInput, extensionRegistryLite);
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
    public final AbstractMessageBuilder duplicate() {
        return copyBuilder();
    }

    @Override
    public final MessageLite buildPartialMessage() {
        return buildPartial();
    }

    @Override
    public final MessageLite build() {
        Debug$RuleEvaluationStepInfo $result = buildPartial();
        if (!$result.isInitialized()) {
            throw newUninitializedMessageException((MessageLite) $result);
        }
        return $result;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return Debug$RuleEvaluationStepInfo.getDefaultInstance();
    }

    private RuleEvaluationStepInfoBuilder copyBuilder() {
        return new RuleEvaluationStepInfoBuilder().mergeFrom(buildPartial());
    }

    public final Debug$RuleEvaluationStepInfo buildPartial() {
        Debug$RuleEvaluationStepInfo $result = new Debug$RuleEvaluationStepInfo(this, null);
        int bitField0 = this.bitField0;
        // Wrapping the owned list as unmodifiable and clearing its bit lets the message share it,
        // while the next mergeFrom that appends makes a fresh ArrayList instead of changing what
        // the message holds.
        if ((this.bitField0 & 1) == 1) {
            this.rules = Collections.unmodifiableList(this.rules);
            this.bitField0 &= -2;
        }
        $result.rules_ = this.rules;
        // Same freeze step for enabledFunctions, using bit 2.
        if ((this.bitField0 & 2) == 2) {
            this.enabledFunctions = Collections.unmodifiableList(this.enabledFunctions);
            this.bitField0 &= -3;
        }
        $result.enabledFunctions_ = this.enabledFunctions;
        return $result;
    }

    public final RuleEvaluationStepInfoBuilder mergeFrom(Debug$RuleEvaluationStepInfo other) {
        if (other != Debug$RuleEvaluationStepInfo.getDefaultInstance()) {
            // An empty incoming list is skipped. Into an empty list, the other message's list is
            // adopted by reference; otherwise the list is copied once and then appended to, so
            // rules [r1] merged with [r2] give [r1, r2] in that order.
            if (!other.rules_.isEmpty()) {
                if (this.rules.isEmpty()) {
                    this.rules = other.rules_;
                    this.bitField0 &= -2;
                } else {
                    if ((this.bitField0 & 1) != 1) {
                        this.rules = new ArrayList(this.rules);
                        this.bitField0 |= 1;
                    }
                    this.rules.addAll(other.rules_);
                }
            }
            // enabledFunctions follows the same adopt-or-append rule, using bit 2.
            if (!other.enabledFunctions_.isEmpty()) {
                if (this.enabledFunctions.isEmpty()) {
                    this.enabledFunctions = other.enabledFunctions_;
                    this.bitField0 &= -3;
                } else {
                    if ((this.bitField0 & 2) != 2) {
                        this.enabledFunctions = new ArrayList(this.enabledFunctions);
                        this.bitField0 |= 2;
                    }
                    this.enabledFunctions.addAll(other.enabledFunctions_);
                }
            }
            // Unknown fields from each merged message are appended.
            this.unknownFields = this.unknownFields.concat(other.unknownFields);
        }
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Returns false at the first uninitialized rule or function call; empty lists count as
        // initialized.
        int i = 0;
        while (i < this.rules.size()) {
            if (!this.rules.get(i).isInitialized()) {
                return false;
            }
            i++;
        }
        i = 0;
        while (i < this.enabledFunctions.size()) {
            if (!this.enabledFunctions.get(i).isInitialized()) {
                return false;
            }
            i++;
        }
        return true;
    }

    /**
     * On a parse error, the partial message decoded so far is merged before the exception is
     * rethrown, so list items already read stay in this builder.
     */
    private RuleEvaluationStepInfoBuilder parsePartialFrom(CodedInputStream codedInput, ExtensionRegistryLite extensionRegistryLite) {
        try {
            Debug$RuleEvaluationStepInfo debug$RuleEvaluationStepInfo = null;
            Debug$RuleEvaluationStepInfo parsed;
            try {
                try {
                    parsed = (Debug$RuleEvaluationStepInfo) Debug$RuleEvaluationStepInfo.PARSER.parsePartialFrom(codedInput, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    debug$RuleEvaluationStepInfo = (Debug$RuleEvaluationStepInfo) e.getUnfinishedMessage();
                    throw e;
                }
            } catch (Throwable th) {
                if (debug$RuleEvaluationStepInfo != null) {
                    mergeFrom(debug$RuleEvaluationStepInfo);
                }
                throw th;
            }
            if (parsed != null) {
                mergeFrom(parsed);
            }
            return this;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws the given throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
