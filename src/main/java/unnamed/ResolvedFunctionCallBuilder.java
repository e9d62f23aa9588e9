/*
 * Assembles Debug$ResolvedFunctionCall messages from a repeated list of resolved properties, an
 * optional result value and an optional associated rule name. Input from messages, streams and
 * copies flows into mergeCall, and output comes from buildPartial, with build adding an
 * initialization check. bitField0 carries two kinds of meaning. Bit 1 says the builder owns a
 * private mutable properties list, while bits 2 and 4 mark the result and the rule name as set.
 * The properties list is shared copy-on-write with merged and built messages, so buildPartial
 * freezes it before handing it out.
 */
package unnamed;

import com.google.analytics.containertag.proto.Debug$ResolvedFunctionCall;
import com.google.analytics.containertag.proto.Debug$ResolvedProperty;
import com.google.analytics.midtier.proto.containertag.TypeSystem$Value;
import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ResolvedFunctionCallBuilder extends GeneratedBuilder implements ResolvedFunctionCallOrBuilder {
    /**
     * Stored as Object and passed to the message as-is by buildPartial.
     */
    private Object associatedRuleName_;
    /**
     * Bit 1 means properties is this builder's own ArrayList and may be appended to. Bit 2 means
     * result is set, and bit 4 means associatedRuleName_ is set.
     */
    private int bitField0;
    /**
     * Starts as the shared immutable empty list. It is replaced rather than appended to until bit
     * 1 is set.
     */
    private List<Debug$ResolvedProperty> properties = Collections.emptyList();
    private TypeSystem$Value result;

    private ResolvedFunctionCallBuilder() {
        this.result = TypeSystem$Value.getDefaultInstance();
        this.associatedRuleName_ = "";
    }

    public static ResolvedFunctionCallBuilder create() {
        return new ResolvedFunctionCallBuilder();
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
        return mergeCall((Debug$ResolvedFunctionCall) message);
    }

    @Override
    public final GeneratedMessageLite defaultInstance() {
        return Debug$ResolvedFunctionCall.getDefaultInstance();
    }

    private ResolvedFunctionCallBuilder copyBuilder() {
        // The copy receives the frozen list from buildPartial and, since its own list is empty,
        // adopts that list without copying it. A later append on either side makes a private copy
        // first.
        return new ResolvedFunctionCallBuilder().mergeCall(buildPartial());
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
        Debug$ResolvedFunctionCall result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw newUninitializedMessageException((MessageLite) result);
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return Debug$ResolvedFunctionCall.getDefaultInstance();
    }

    public final Debug$ResolvedFunctionCall buildPartial() {
        int from_bitField0 = this.bitField0;
        int to_bitField0 = 0;
        Debug$ResolvedFunctionCall result = new Debug$ResolvedFunctionCall(this, null);
        // Wraps the owned list as unmodifiable and clears bit 1, so the message and this builder
        // share one read-only list and the next append copies it again. Example: bitField0 = 7
        // becomes 6, and the message gets bitField0_ = 3.
        if ((this.bitField0 & 1) == 1) {
            this.properties = Collections.unmodifiableList(this.properties);
            this.bitField0 &= -2;
        }
        result.properties_ = this.properties;
        // The builder's bits 2 and 4 become the message's bits 1 and 2.
        if ((from_bitField0 & 2) == 2) {
            to_bitField0 = 0 | 1;
        }
        result.result_ = this.result;
        if ((from_bitField0 & 4) == 4) {
            to_bitField0 |= 2;
        }
        result.associatedRuleName_ = this.associatedRuleName_;
        result.bitField0_ = to_bitField0;
        return result;
    }

    public final ResolvedFunctionCallBuilder mergeCall(Debug$ResolvedFunctionCall other) {
        // This is an identity check. Merging the shared default instance does nothing.
        if (other == Debug$ResolvedFunctionCall.getDefaultInstance()) {
            return this;
        }
        if (!other.properties_.isEmpty()) {
            // When the builder's list is empty, it adopts the incoming list by reference and
            // clears bit 1 to mark that list as not its own.
            if (this.properties.isEmpty()) {
                this.properties = other.properties_;
                this.bitField0 &= -2;
            } else {
                // Before the first append into a shared list, the list is copied into a new
                // ArrayList and the builder takes ownership. Example: the builder holds [a] with
                // bit 1 clear, and merging [b, c] copies, sets bit 1 and ends with [a, b, c].
                if ((this.bitField0 & 1) != 1) {
                    this.properties = new ArrayList(this.properties);
                    this.bitField0 |= 1;
                }
                this.properties.addAll(other.properties_);
            }
        }
        if (other.hasResult()) {
            TypeSystem$Value value = other.getResult();
            // An unset or default result is replaced by reference. A set result is combined with
            // the incoming one through a nested builder.
            if ((this.bitField0 & 2) != 2 || this.result == TypeSystem$Value.getDefaultInstance()) {
                this.result = value;
            } else {
                this.result = TypeSystem$Value.newBuilder(this.result).mergeFrom(value).buildPartial();
            }
            this.bitField0 |= 2;
        }
        // The rule name is replaced, not combined: the last merged message that has one wins.
        if (other.hasAssociatedRuleName()) {
            this.bitField0 |= 4;
            this.associatedRuleName_ = other.associatedRuleName_;
        }
        // Unknown bytes from each merged message are appended to those already held.
        this.unknownFields = this.unknownFields.concat(other.unknownFields);
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Every property must be initialized, whether or not the list is owned. The result is
        // checked only when bit 2 marks it as set.
        for (int i = 0; i < this.properties.size(); i++) {
            if (!((Debug$ResolvedProperty) this.properties.get(i)).isInitialized()) {
                return false;
            }
        }
        if ((this.bitField0 & 2) != 2 || this.result.isInitialized()) {
            return true;
        }
        return false;
    }

    private ResolvedFunctionCallBuilder parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        try {
            Debug$ResolvedFunctionCall unfinishedMessage = null;
            Debug$ResolvedFunctionCall parsedMessage;
            try {
                try {
                    parsedMessage = (Debug$ResolvedFunctionCall) Debug$ResolvedFunctionCall.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // The partially parsed message is kept so its fields can be merged before the
                    // error is rethrown.
                    unfinishedMessage = (Debug$ResolvedFunctionCall) e.getUnfinishedMessage();
                    throw e;
                }
            } catch (Throwable th) {
                if (unfinishedMessage != null) {
                    mergeCall(unfinishedMessage);
                }
                throw th;
            }
            if (parsedMessage != null) {
                mergeCall(parsedMessage);
            }
            return this;
        } catch (Throwable th) {
            // Rethrows the original throwable unchanged, without declaring it.
            throw rethrow(th);
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the throwable leaves with its real type and no cast is checked at
        // run time.
        throw (T) thrown;
    }
}
