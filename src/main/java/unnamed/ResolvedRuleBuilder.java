/*
 * Assembles Debug$ResolvedRule messages from six repeated lists of resolved function calls plus an
 * optional result value. The lists are positive and negative predicates, tags to add and remove,
 * and macros to add and remove. Messages, streams and copies all enter through mergeRule, and
 * buildPartial produces the message, with build adding an initialization check. In bitField0, bits
 * 1 through 32 each mean the builder owns a private mutable copy of one list, and bit 64 marks the
 * result as set. Lists are shared copy-on-write with merged and built messages, so each append
 * path copies first and buildPartial freezes the lists before sharing.
 */
package unnamed;

import com.google.analytics.containertag.proto.Debug$ResolvedFunctionCall;
import com.google.analytics.containertag.proto.Debug$ResolvedRule;
import com.google.analytics.midtier.proto.containertag.TypeSystem$Value;
import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ResolvedRuleBuilder extends GeneratedBuilder implements ResolvedRuleOrBuilder {
    private List<Debug$ResolvedFunctionCall> addMacros;
    private List<Debug$ResolvedFunctionCall> addTags;
    /**
     * Bits 1, 2, 4, 8, 16 and 32 mark ownership of positivePredicates, negativePredicates,
     * addTags, removeTags, addMacros and removeMacros, in that order. Bit 64 marks result as set.
     */
    private int bitField0;
    private List<Debug$ResolvedFunctionCall> negativePredicates;
    private List<Debug$ResolvedFunctionCall> positivePredicates;
    private List<Debug$ResolvedFunctionCall> removeMacros;
    private List<Debug$ResolvedFunctionCall> removeTags;
    private TypeSystem$Value result;

    /**
     * Every list begins as the shared immutable empty list, which merges replace rather than
     * append to.
     */
    private ResolvedRuleBuilder() {
        this.positivePredicates = Collections.emptyList();
        this.negativePredicates = Collections.emptyList();
        this.addTags = Collections.emptyList();
        this.removeTags = Collections.emptyList();
        this.addMacros = Collections.emptyList();
        this.removeMacros = Collections.emptyList();
        this.result = TypeSystem$Value.getDefaultInstance();
    }

    public static ResolvedRuleBuilder create() {
        return new ResolvedRuleBuilder();
    }

    @Override
    public final AbstractMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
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
        return mergeRule((Debug$ResolvedRule) message);
    }

    @Override
    public final GeneratedMessageLite defaultInstance() {
        return Debug$ResolvedRule.getDefaultInstance();
    }

    private ResolvedRuleBuilder copyBuilder() {
        // The fresh builder adopts the frozen lists from buildPartial by reference, because all of
        // its own lists are empty. An append on either side afterwards copies the list first.
        return new ResolvedRuleBuilder().mergeRule(buildPartial());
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
    public final MessageLite getDefaultInstanceForType() {
        return Debug$ResolvedRule.getDefaultInstance();
    }

    @Override
    public final MessageLite build() {
        // The check runs on the built message. If build fails, the builder still holds its data,
        // but its lists are now frozen and shared.
        Debug$ResolvedRule result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw newUninitializedMessageException((MessageLite) result);
    }

    private Debug$ResolvedRule buildPartial() {
        int from_bitField0 = this.bitField0;
        int to_bitField0 = 0;
        Debug$ResolvedRule result = new Debug$ResolvedRule(this, null);
        // Each owned list is wrapped as unmodifiable and its ownership bit cleared, so the message
        // and the builder share a read-only list and the next append copies it. The six blocks are
        // independent, and a list whose bit is already clear passes through unchanged.
        if ((this.bitField0 & 1) == 1) {
            this.positivePredicates = Collections.unmodifiableList(this.positivePredicates);
            this.bitField0 &= -2;
        }
        result.positivePredicates_ = this.positivePredicates;
        if ((this.bitField0 & 2) == 2) {
            this.negativePredicates = Collections.unmodifiableList(this.negativePredicates);
            this.bitField0 &= -3;
        }
        result.negativePredicates_ = this.negativePredicates;
        if ((this.bitField0 & 4) == 4) {
            this.addTags = Collections.unmodifiableList(this.addTags);
            this.bitField0 &= -5;
        }
        result.addTags_ = this.addTags;
        if ((this.bitField0 & 8) == 8) {
            this.removeTags = Collections.unmodifiableList(this.removeTags);
            this.bitField0 &= -9;
        }
        result.removeTags_ = this.removeTags;
        if ((this.bitField0 & 16) == 16) {
            this.addMacros = Collections.unmodifiableList(this.addMacros);
            this.bitField0 &= -17;
        }
        result.addMacros_ = this.addMacros;
        if ((this.bitField0 & 32) == 32) {
            this.removeMacros = Collections.unmodifiableList(this.removeMacros);
            this.bitField0 &= -33;
        }
        result.removeMacros_ = this.removeMacros;
        // The builder's bit 64 (result) becomes the message's bit 1.
        if ((from_bitField0 & 64) == 64) {
            to_bitField0 = 0 | 1;
        }
        result.result_ = this.result;
        // Only the result bit reaches the message, because ownership bits belong to the builder
        // alone. Example: bitField0 = 65 leaves the builder at 64 and gives the message bitField0_
        // = 1.
        result.bitField0_ = to_bitField0;
        return result;
    }

    public final ResolvedRuleBuilder mergeRule(Debug$ResolvedRule other) {
        // This is an identity check. Merging the shared default instance changes nothing.
        if (other == Debug$ResolvedRule.getDefaultInstance()) {
            return this;
        }
        if (!other.positivePredicates_.isEmpty()) {
            // When the builder's list is empty, it adopts the incoming list by reference and
            // clears bit 1 to mark the list as shared.
            if (this.positivePredicates.isEmpty()) {
                this.positivePredicates = other.positivePredicates_;
                this.bitField0 &= -2;
            } else {
                // A non-empty list that is not owned is first copied into a new ArrayList and the
                // builder takes ownership, so appends go into a list only this builder holds.
                // Example: holding [p1] from one merge and merging [p2] ends with a new list [p1,
                // p2] and bit 1 set.
                if ((this.bitField0 & 1) != 1) {
                    this.positivePredicates = new ArrayList(this.positivePredicates);
                    this.bitField0 |= 1;
                }
                this.positivePredicates.addAll(other.positivePredicates_);
            }
        }
        // Applies the same copy-on-write steps to negativePredicates, using bit 2.
        if (!other.negativePredicates_.isEmpty()) {
            if (this.negativePredicates.isEmpty()) {
                this.negativePredicates = other.negativePredicates_;
                this.bitField0 &= -3;
            } else {
                if ((this.bitField0 & 2) != 2) {
                    this.negativePredicates = new ArrayList(this.negativePredicates);
                    this.bitField0 |= 2;
                }
                this.negativePredicates.addAll(other.negativePredicates_);
            }
        }
        // Applies the same copy-on-write steps to addTags, using bit 4.
        if (!other.addTags_.isEmpty()) {
            if (this.addTags.isEmpty()) {
                this.addTags = other.addTags_;
                this.bitField0 &= -5;
            } else {
                if ((this.bitField0 & 4) != 4) {
                    this.addTags = new ArrayList(this.addTags);
                    this.bitField0 |= 4;
                }
                this.addTags.addAll(other.addTags_);
            }
        }
        // Applies the same copy-on-write steps to removeTags, using bit 8.
        if (!other.removeTags_.isEmpty()) {
            if (this.removeTags.isEmpty()) {
                this.removeTags = other.removeTags_;
                this.bitField0 &= -9;
            } else {
                if ((this.bitField0 & 8) != 8) {
                    this.removeTags = new ArrayList(this.removeTags);
                    this.bitField0 |= 8;
                }
                this.removeTags.addAll(other.removeTags_);
            }
        }
        // Applies the same copy-on-write steps to addMacros, using bit 16.
        if (!other.addMacros_.isEmpty()) {
            if (this.addMacros.isEmpty()) {
                this.addMacros = other.addMacros_;
                this.bitField0 &= -17;
            } else {
                if ((this.bitField0 & 16) != 16) {
                    this.addMacros = new ArrayList(this.addMacros);
                    this.bitField0 |= 16;
                }
                this.addMacros.addAll(other.addMacros_);
            }
        }
        // Applies the same copy-on-write steps to removeMacros, using bit 32.
        if (!other.removeMacros_.isEmpty()) {
            if (this.removeMacros.isEmpty()) {
                this.removeMacros = other.removeMacros_;
                this.bitField0 &= -33;
            } else {
                if ((this.bitField0 & 32) != 32) {
                    this.removeMacros = new ArrayList(this.removeMacros);
                    this.bitField0 |= 32;
                }
                this.removeMacros.addAll(other.removeMacros_);
            }
        }
        if (other.hasResult()) {
            TypeSystem$Value value = other.getResult();
            // An unset or default result is adopted by reference. A result that is already set is
            // combined with the incoming one through a nested builder, so repeated merges
            // accumulate.
            if ((this.bitField0 & 64) != 64 || this.result == TypeSystem$Value.getDefaultInstance()) {
                this.result = value;
            } else {
                this.result = TypeSystem$Value.newBuilder(this.result).mergeFrom(value).buildPartial();
            }
            this.bitField0 |= 64;
        }
        // Unknown bytes from every merged message are appended after those already held.
        this.unknownFields = this.unknownFields.concat(other.unknownFields);
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Returns false at the first uninitialized call found, checking the lists from positive
        // predicates through removeMacros. The result is checked only when bit 64 is set, and
        // empty lists pass.
        int i;
        for (i = 0; i < this.positivePredicates.size(); i++) {
            if (!((Debug$ResolvedFunctionCall) this.positivePredicates.get(i)).isInitialized()) {
                return false;
            }
        }
        for (i = 0; i < this.negativePredicates.size(); i++) {
            if (!((Debug$ResolvedFunctionCall) this.negativePredicates.get(i)).isInitialized()) {
                return false;
            }
        }
        for (i = 0; i < this.addTags.size(); i++) {
            if (!((Debug$ResolvedFunctionCall) this.addTags.get(i)).isInitialized()) {
                return false;
            }
        }
        for (i = 0; i < this.removeTags.size(); i++) {
            if (!((Debug$ResolvedFunctionCall) this.removeTags.get(i)).isInitialized()) {
                return false;
            }
        }
        for (i = 0; i < this.addMacros.size(); i++) {
            if (!((Debug$ResolvedFunctionCall) this.addMacros.get(i)).isInitialized()) {
                return false;
            }
        }
        for (i = 0; i < this.removeMacros.size(); i++) {
            if (!((Debug$ResolvedFunctionCall) this.removeMacros.get(i)).isInitialized()) {
                return false;
            }
        }
        if ((this.bitField0 & 64) != 64 || this.result.isInitialized()) {
            return true;
        }
        return false;
    }

    private ResolvedRuleBuilder parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        try {
            Debug$ResolvedRule unfinishedMessage = null;
            Debug$ResolvedRule parsedMessage;
            try {
                try {
                    parsedMessage = (Debug$ResolvedRule) Debug$ResolvedRule.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Keeps the partially parsed rule so its lists and result are merged into this
                    // builder before the error is rethrown.
                    unfinishedMessage = (Debug$ResolvedRule) e.getUnfinishedMessage();
                    throw e;
                }
            } catch (Throwable th) {
                if (unfinishedMessage != null) {
                    mergeRule(unfinishedMessage);
                }
                throw th;
            }
            if (parsedMessage != null) {
                mergeRule(parsedMessage);
            }
            return this;
        } catch (Throwable th) {
            // Rethrows the original throwable unchanged, without declaring it.
            throw rethrow(th);
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast performs no check at run time, so the throwable propagates with its own
        // type.
        throw (T) thrown;
    }
}
