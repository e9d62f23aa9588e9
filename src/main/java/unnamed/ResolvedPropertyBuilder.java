/*
 * Assembles Debug$ResolvedProperty messages, each a key paired with a TypeSystem$Value. In
 * bitField0, bit 1 marks the key as set and bit 2 marks the value. Both fields start filled with
 * defaults, so only the bits distinguish set from unset. Merging messages, parsing streams and
 * copying all feed mergeProperty, while buildPartial turns the fields and bits into a message and
 * build adds an initialization check.
 */
package unnamed;

import com.google.analytics.containertag.proto.Debug$ResolvedProperty;
import com.google.analytics.midtier.proto.containertag.TypeSystem$Value;
import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.InvalidProtocolBufferException;

public final class ResolvedPropertyBuilder extends GeneratedBuilder implements ResolvedPropertyOrBuilder {
    private int bitField0;
    /**
     * Stored as Object and handed to the message unchanged.
     */
    private Object key;
    private TypeSystem$Value value;

    private ResolvedPropertyBuilder() {
        this.key = "";
        this.value = TypeSystem$Value.getDefaultInstance();
    }

    public static ResolvedPropertyBuilder create() {
        return new ResolvedPropertyBuilder();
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
        return mergeProperty((Debug$ResolvedProperty) message);
    }

    @Override
    public final GeneratedMessageLite defaultInstance() {
        return Debug$ResolvedProperty.getDefaultInstance();
    }

    private ResolvedPropertyBuilder copyBuilder() {
        // Merges a buildPartial snapshot into a fresh builder. The copy ends with the same bits
        // and shares the value message by reference.
        return new ResolvedPropertyBuilder().mergeProperty(buildPartial());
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
        Debug$ResolvedProperty result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw newUninitializedMessageException((MessageLite) result);
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return Debug$ResolvedProperty.getDefaultInstance();
    }

    private Debug$ResolvedProperty buildPartial() {
        // Bits map one-to-one into the message. Example: bitField0 = 3 gives a message with both
        // key and value present, and bitField0 = 1 gives a present key with the default value.
        int from_bitField0 = this.bitField0;
        int to_bitField0 = 0;
        Debug$ResolvedProperty result = new Debug$ResolvedProperty(this, null);
        if ((from_bitField0 & 1) == 1) {
            to_bitField0 = 0 | 1;
        }
        result.key_ = this.key;
        if ((from_bitField0 & 2) == 2) {
            to_bitField0 |= 2;
        }
        result.value_ = this.value;
        result.bitField0_ = to_bitField0;
        return result;
    }

    public final ResolvedPropertyBuilder mergeProperty(Debug$ResolvedProperty other) {
        // This is an identity check. Merging the shared default instance returns without any
        // change.
        if (other == Debug$ResolvedProperty.getDefaultInstance()) {
            return this;
        }
        // The key is replaced, not combined: each merged message that carries a key overwrites the
        // previous one.
        if (other.hasKey()) {
            this.bitField0 |= 1;
            this.key = other.key_;
        }
        if (other.hasValue()) {
            TypeSystem$Value value = other.getValue();
            // An unset or default value is adopted by reference. A value that is already set is
            // combined with the incoming one through a nested builder.
            if ((this.bitField0 & 2) != 2 || this.value == TypeSystem$Value.getDefaultInstance()) {
                this.value = value;
            } else {
                this.value = TypeSystem$Value.newBuilder(this.value).mergeFrom(value).buildPartial();
            }
            this.bitField0 |= 2;
        }
        // Unknown bytes from every merge are appended in merge order.
        this.unknownFields = this.unknownFields.concat(other.unknownFields);
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Only the value can fail the check, and only when bit 2 marks it as set. The key never
        // affects the result.
        if ((this.bitField0 & 2) != 2 || this.value.isInitialized()) {
            return true;
        }
        return false;
    }

    private ResolvedPropertyBuilder parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        try {
            Debug$ResolvedProperty unfinishedMessage = null;
            Debug$ResolvedProperty parsedMessage;
            try {
                try {
                    parsedMessage = (Debug$ResolvedProperty) Debug$ResolvedProperty.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Keeps the partially parsed message so its fields are merged into this
                    // builder before the error is rethrown.
                    unfinishedMessage = (Debug$ResolvedProperty) e.getUnfinishedMessage();
                    throw e;
                }
            } catch (Throwable th) {
                if (unfinishedMessage != null) {
                    mergeProperty(unfinishedMessage);
                }
                throw th;
            }
            if (parsedMessage != null) {
                mergeProperty(parsedMessage);
            }
            return this;
        } catch (Throwable th) {
            // Rethrows the original throwable unchanged, without declaring it.
            throw rethrow(th);
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets any throwable leave unchanged, with no check at run time.
        throw (T) thrown;
    }
}
