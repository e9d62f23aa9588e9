/*
 * Collects the ten repeated fields of a Serving$Rule, either from messages through mergeFrom or
 * from a stream through parseInternal, and builds the message. With no singular fields, bitField0
 * holds only ownership flags, one per list. mergeFrom adopts a source list by reference while the
 * builder's list is empty, and copies it into an ArrayList only when it has to append.
 * buildInternal wraps owned lists read-only and clears their flags, so a built message never sees
 * later appends. Copies are made by building and merging the result into a fresh builder.
 */
package unnamed;

import com.google.analytics.containertag.proto.Serving$Rule;
import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RuleBuilder
extends GeneratedBuilder
implements RuleOrBuilder {
    /**
     * A set bit means the list is a private mutable ArrayList. A clear bit means it is the initial
     * empty list, a list adopted from a message, or one already frozen by buildInternal. The bits
     * are 1 positivePredicate_, 2 negativePredicate_, 4 addTag_, 8 removeTag_, 16 addTagRuleName_,
     * 32 removeTagRuleName_, 64 addMacro_, 128 removeMacro_, 256 addMacroRuleName_ and 512
     * removeMacroRuleName_.
     */
    private int bitField0;
    private List positivePredicate_;
    private List negativePredicate_;
    private List addTag_;
    private List removeTag_;
    private List addTagRuleName_;
    private List removeTagRuleName_;
    private List addMacro_;
    private List removeMacro_;
    private List addMacroRuleName_;
    private List removeMacroRuleName_;

    public static RuleBuilder newBuilder() {
        return new RuleBuilder();
    }

    @Override
    public final AbstractMessageBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
        return this.parseInternal(codedInputStream, extensionRegistryLite);
    }

    @Override
    public final GeneratedBuilder mergeFrom(GeneratedMessageLite generatedMessageLite) {
        return this.mergeFrom((Serving$Rule)generatedMessageLite);
    }

    @Override
    public final GeneratedMessageLite defaultInstance() {
        return Serving$Rule.getDefaultInstance();
    }

    @Override
    public final MessageLiteBuilder readFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
        return this.parseInternal(codedInputStream, extensionRegistryLite);
    }

    @Override
    public final GeneratedBuilder copy() {
        return this.cloneInternal();
    }

    @Override
    public final Object clone() {
        return this.cloneInternal();
    }

    @Override
    public final AbstractMessageBuilder duplicate() {
        return this.cloneInternal();
    }

    @Override
    public final MessageLite buildPartialMessage() {
        return this.buildInternal();
    }

    @Override
    public final MessageLite build() {
        // The check is the built message's own isInitialized, not this builder's, which always
        // returns true.
        Serving$Rule rule = this.buildInternal();
        if (!rule.isInitialized()) {
            throw newUninitializedMessageException((MessageLite)rule);
        }
        return rule;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return Serving$Rule.getDefaultInstance();
    }

    private RuleBuilder() {
        // Every list starts as an empty immutable list with its flag clear, so the first non-empty
        // merge can adopt the source list without copying it.
        this.positivePredicate_ = Collections.emptyList();
        this.negativePredicate_ = Collections.emptyList();
        this.addTag_ = Collections.emptyList();
        this.removeTag_ = Collections.emptyList();
        this.addTagRuleName_ = Collections.emptyList();
        this.removeTagRuleName_ = Collections.emptyList();
        this.addMacro_ = Collections.emptyList();
        this.removeMacro_ = Collections.emptyList();
        this.addMacroRuleName_ = Collections.emptyList();
        this.removeMacroRuleName_ = Collections.emptyList();
    }

    private RuleBuilder cloneInternal() {
        // Building first freezes and unflags the owned lists, so the clone adopts them by
        // reference and both builders copy them before their next append.
        return new RuleBuilder().mergeFrom(this.buildInternal());
    }

    private Serving$Rule buildInternal() {
        // Only list references are written to the message; no presence bits are set on it here.
        Serving$Rule rule = new Serving$Rule(this, null);
        // Each list is frozen and its builder bit cleared before it is handed to the message.
        if ((this.bitField0 & 1) == 1) {
            this.positivePredicate_ = Collections.unmodifiableList(this.positivePredicate_);
            // Clearing the flag after freezing means the next mergeFrom that appends to this field
            // first copies it into a new ArrayList, leaving the message's list as it was.
            this.bitField0 &= -2;
        }
        rule.positivePredicate_ = this.positivePredicate_;
        if ((this.bitField0 & 2) == 2) {
            this.negativePredicate_ = Collections.unmodifiableList(this.negativePredicate_);
            this.bitField0 &= -3;
        }
        rule.negativePredicate_ = this.negativePredicate_;
        if ((this.bitField0 & 4) == 4) {
            this.addTag_ = Collections.unmodifiableList(this.addTag_);
            this.bitField0 &= -5;
        }
        rule.addTag_ = this.addTag_;
        if ((this.bitField0 & 8) == 8) {
            this.removeTag_ = Collections.unmodifiableList(this.removeTag_);
            this.bitField0 &= -9;
        }
        rule.removeTag_ = this.removeTag_;
        if ((this.bitField0 & 16) == 16) {
            this.addTagRuleName_ = Collections.unmodifiableList(this.addTagRuleName_);
            this.bitField0 &= -17;
        }
        rule.addTagRuleName_ = this.addTagRuleName_;
        if ((this.bitField0 & 32) == 32) {
            this.removeTagRuleName_ = Collections.unmodifiableList(this.removeTagRuleName_);
            this.bitField0 &= -33;
        }
        rule.removeTagRuleName_ = this.removeTagRuleName_;
        if ((this.bitField0 & 64) == 64) {
            this.addMacro_ = Collections.unmodifiableList(this.addMacro_);
            this.bitField0 &= -65;
        }
        rule.addMacro_ = this.addMacro_;
        if ((this.bitField0 & 128) == 128) {
            this.removeMacro_ = Collections.unmodifiableList(this.removeMacro_);
            this.bitField0 &= -129;
        }
        rule.removeMacro_ = this.removeMacro_;
        if ((this.bitField0 & 256) == 256) {
            this.addMacroRuleName_ = Collections.unmodifiableList(this.addMacroRuleName_);
            this.bitField0 &= -257;
        }
        rule.addMacroRuleName_ = this.addMacroRuleName_;
        if ((this.bitField0 & 512) == 512) {
            this.removeMacroRuleName_ = Collections.unmodifiableList(this.removeMacroRuleName_);
            this.bitField0 &= -513;
        }
        rule.removeMacroRuleName_ = this.removeMacroRuleName_;
        return rule;
    }

    public final RuleBuilder mergeFrom(Serving$Rule rule) {
        // The shared default instance is skipped by identity; every other message has its unknown
        // fields appended at the end.
        if (rule != Serving$Rule.getDefaultInstance()) {
            if (!rule.positivePredicate_.isEmpty()) {
                // When the builder list is empty, the source list is adopted by reference and the
                // flag is cleared, because that list belongs to the source message and must not be
                // appended to in place.
                if (this.positivePredicate_.isEmpty()) {
                    this.positivePredicate_ = rule.positivePredicate_;
                    this.bitField0 &= -2;
                } else {
                    // The copy is made at most once per list; later merges find the flag set and
                    // append directly.
                    if ((this.bitField0 & 1) != 1) {
                        this.positivePredicate_ = new ArrayList<>(this.positivePredicate_);
                        this.bitField0 |= 1;
                    }
                    this.positivePredicate_.addAll(rule.positivePredicate_);
                }
            }
            if (!rule.negativePredicate_.isEmpty()) {
                if (this.negativePredicate_.isEmpty()) {
                    this.negativePredicate_ = rule.negativePredicate_;
                    this.bitField0 &= -3;
                } else {
                    if ((this.bitField0 & 2) != 2) {
                        this.negativePredicate_ = new ArrayList<>(this.negativePredicate_);
                        this.bitField0 |= 2;
                    }
                    this.negativePredicate_.addAll(rule.negativePredicate_);
                }
            }
            // Example: addTag_ is [1], adopted earlier (flag 4 clear), and the source brings [2,
            // 3]. The empty test fails, the flag test copies [1] into a new ArrayList and sets
            // flag 4, and addAll gives [1, 2, 3].
            if (!rule.addTag_.isEmpty()) {
                if (this.addTag_.isEmpty()) {
                    this.addTag_ = rule.addTag_;
                    this.bitField0 &= -5;
                } else {
                    if ((this.bitField0 & 4) != 4) {
                        this.addTag_ = new ArrayList<>(this.addTag_);
                        this.bitField0 |= 4;
                    }
                    this.addTag_.addAll(rule.addTag_);
                }
            }
            if (!rule.removeTag_.isEmpty()) {
                if (this.removeTag_.isEmpty()) {
                    this.removeTag_ = rule.removeTag_;
                    this.bitField0 &= -9;
                } else {
                    if ((this.bitField0 & 8) != 8) {
                        this.removeTag_ = new ArrayList<>(this.removeTag_);
                        this.bitField0 |= 8;
                    }
                    this.removeTag_.addAll(rule.removeTag_);
                }
            }
            if (!rule.addTagRuleName_.isEmpty()) {
                if (this.addTagRuleName_.isEmpty()) {
                    this.addTagRuleName_ = rule.addTagRuleName_;
                    this.bitField0 &= -17;
                } else {
                    if ((this.bitField0 & 0x10) != 16) {
                        this.addTagRuleName_ = new ArrayList<>(this.addTagRuleName_);
                        this.bitField0 |= 0x10;
                    }
                    this.addTagRuleName_.addAll(rule.addTagRuleName_);
                }
            }
            if (!rule.removeTagRuleName_.isEmpty()) {
                if (this.removeTagRuleName_.isEmpty()) {
                    this.removeTagRuleName_ = rule.removeTagRuleName_;
                    this.bitField0 &= -33;
                } else {
                    if ((this.bitField0 & 0x20) != 32) {
                        this.removeTagRuleName_ = new ArrayList<>(this.removeTagRuleName_);
                        this.bitField0 |= 0x20;
                    }
                    this.removeTagRuleName_.addAll(rule.removeTagRuleName_);
                }
            }
            if (!rule.addMacro_.isEmpty()) {
                if (this.addMacro_.isEmpty()) {
                    this.addMacro_ = rule.addMacro_;
                    this.bitField0 &= -65;
                } else {
                    if ((this.bitField0 & 0x40) != 64) {
                        this.addMacro_ = new ArrayList<>(this.addMacro_);
                        this.bitField0 |= 0x40;
                    }
                    this.addMacro_.addAll(rule.addMacro_);
                }
            }
            if (!rule.removeMacro_.isEmpty()) {
                if (this.removeMacro_.isEmpty()) {
                    this.removeMacro_ = rule.removeMacro_;
                    this.bitField0 &= -129;
                } else {
                    if ((this.bitField0 & 0x80) != 128) {
                        this.removeMacro_ = new ArrayList<>(this.removeMacro_);
                        this.bitField0 |= 0x80;
                    }
                    this.removeMacro_.addAll(rule.removeMacro_);
                }
            }
            if (!rule.addMacroRuleName_.isEmpty()) {
                if (this.addMacroRuleName_.isEmpty()) {
                    this.addMacroRuleName_ = rule.addMacroRuleName_;
                    this.bitField0 &= -257;
                } else {
                    if ((this.bitField0 & 0x100) != 256) {
                        this.addMacroRuleName_ = new ArrayList<>(this.addMacroRuleName_);
                        this.bitField0 |= 0x100;
                    }
                    this.addMacroRuleName_.addAll(rule.addMacroRuleName_);
                }
            }
            if (!rule.removeMacroRuleName_.isEmpty()) {
                if (this.removeMacroRuleName_.isEmpty()) {
                    this.removeMacroRuleName_ = rule.removeMacroRuleName_;
                    this.bitField0 &= -513;
                } else {
                    if ((this.bitField0 & 0x200) != 512) {
                        this.removeMacroRuleName_ = new ArrayList<>(this.removeMacroRuleName_);
                        this.bitField0 |= 0x200;
                    }
                    this.removeMacroRuleName_.addAll(rule.removeMacroRuleName_);
                }
            }
            // concat places the source's unrecognised wire data after whatever the builder already
            // holds.
            this.unknownFields = this.unknownFields.concat(rule.unknownFields);
        }
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // This builder imposes no required fields and no element checks, so every state counts as
        // initialized.
        return true;
    }

    private RuleBuilder parseInternal(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
        try {
            Serving$Rule rule = null;
            try {
                Serving$Rule parsedRule;
                try {
                    // Partial parsing skips required-field checks. A successful result is merged,
                    // appending to any lists the builder already holds.
                    parsedRule = (Serving$Rule)Serving$Rule.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                }
                catch (InvalidProtocolBufferException invalidProtocolBufferException) {
                    // The unfinished message is kept so the outer catch can merge what was decoded
                    // before rethrowing.
                    rule = (Serving$Rule)invalidProtocolBufferException.getUnfinishedMessage();
                    throw invalidProtocolBufferException;
                }
                if (parsedRule != null) {
                    this.mergeFrom(parsedRule);
                }
            }
            catch (Throwable throwable) {
                // Keeps whatever was read before the failure.
                if (rule != null) {
                    this.mergeFrom(rule);
                }
                throw throwable;
            }
            return this;
        }
        catch (Throwable throwable) {
            // sneakyThrow passes the original throwable on unwrapped, so a checked
            // InvalidProtocolBufferException escapes a method that declares no exceptions.
            throw RuleBuilder.sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
