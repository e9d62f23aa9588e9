/*
 * Collects the level, expirationSeconds and gcacheExpirationSeconds fields and turns them into a
 * Serving$CacheOption message. Values reach the builder in two ways: mergeFrom of another message,
 * or stream parsing, which decodes a whole message and then merges it. bitField0 records which
 * fields were set, and buildPartial copies that mask into the message together with the values.
 * The copy, clone and duplicate methods each build a snapshot and merge it into a fresh builder.
 */
package unnamed;

import com.google.analytics.containertag.proto.Serving$CacheOption;
import com.google.analytics.containertag.proto.Serving$CacheOption$CacheLevel;
import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.InvalidProtocolBufferException;

public final class CacheOptionBuilder extends GeneratedBuilder implements CacheOptionOrBuilder {
    /**
     * Presence mask: bit 1 is level, bit 2 is expirationSeconds and bit 4 is
     * gcacheExpirationSeconds; a value whose bit is clear still goes into the message but is
     * reported as unset.
     */
    private int bitField0;
    /**
     * Default used when level was never merged; buildPartial still copies it, with bit 1 clear.
     */
    private Serving$CacheOption$CacheLevel level = Serving$CacheOption$CacheLevel.NO_CACHE;
    private int expirationSeconds;
    private int gcacheExpirationSeconds;

    private CacheOptionBuilder() {
    }

    public static CacheOptionBuilder newBuilder() {
        return new CacheOptionBuilder();
    }

    @Override
    public final AbstractMessageBuilder mergeFrom(CodedInputStream codedInput, ExtensionRegistryLite extensionRegistryLite) {
        return parsePartialFrom(codedInput, extensionRegistryLite);
    }

    @Override
    public final GeneratedBuilder mergeFrom(GeneratedMessageLite other) {
        return mergeFrom((Serving$CacheOption) other);
    }

    @Override
    public final GeneratedMessageLite defaultInstance() {
        return Serving$CacheOption.getDefaultInstance();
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
        // Unlike buildPartialMessage, this rejects an uninitialized result; the check is the built
        // message's own isInitialized, not this builder's.
        Serving$CacheOption $result = buildPartial();
        if (!$result.isInitialized()) {
            throw newUninitializedMessageException((MessageLite) $result);
        }
        return $result;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return Serving$CacheOption.getDefaultInstance();
    }

    private CacheOptionBuilder copyBuilder() {
        // Goes through a built message so the new builder picks up the values, presence bits and
        // unknown fields by the ordinary merge path.
        return new CacheOptionBuilder().mergeFrom(buildPartial());
    }

    public final Serving$CacheOption buildPartial() {
        Serving$CacheOption $result = new Serving$CacheOption(this, null);
        // Each presence bit is carried across one for one, while every value is copied whether or
        // not its bit is set.
        int bitField0 = this.bitField0;
        int to_bitField0_ = 0;
        if ((bitField0 & 1) == 1) {
            to_bitField0_ = 0 | 1;
        }
        $result.level_ = this.level;
        if ((bitField0 & 2) == 2) {
            to_bitField0_ |= 2;
        }
        $result.expirationSeconds_ = this.expirationSeconds;
        if ((bitField0 & 4) == 4) {
            to_bitField0_ |= 4;
        }
        $result.gcacheExpirationSeconds_ = this.gcacheExpirationSeconds;
        $result.bitField0_ = to_bitField0_;
        return $result;
    }

    public final CacheOptionBuilder mergeFrom(Serving$CacheOption other) {
        // Merging the shared default instance does nothing; the test is by identity.
        if (other != Serving$CacheOption.getDefaultInstance()) {
            // Only fields the other message reports as present overwrite values here; e.g. merging
            // {expirationSeconds=60} into a builder with level set and expirationSeconds=10 keeps
            // the level and gives 60.
            if (other.hasLevel()) {
                Serving$CacheOption$CacheLevel value = other.getLevel();
                if (value == null) {
                    // A null level aborts the merge before any field is changed.
                    throw new NullPointerException();
                }
                this.bitField0 |= 1;
                this.level = value;
            }
            if (other.hasExpirationSeconds()) {
                this.bitField0 |= 2;
                this.expirationSeconds = other.getExpirationSeconds();
            }
            if (other.hasGcacheExpirationSeconds()) {
                this.bitField0 |= 4;
                this.gcacheExpirationSeconds = other.getGcacheExpirationSeconds();
            }
            // Unknown fields accumulate across merges rather than being replaced.
            this.unknownFields = this.unknownFields.concat(other.unknownFields);
        }
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    /**
     * Parses a complete message from the stream and merges it in; if
     * InvalidProtocolBufferException is raised, whatever was decoded before the failure is merged
     * first, then the exception propagates.
     */
    private CacheOptionBuilder parsePartialFrom(CodedInputStream codedInput, ExtensionRegistryLite extensionRegistryLite) {
        try {
            Serving$CacheOption serving$CacheOption = null;
            Serving$CacheOption parsed;
            try {
                try {
                    parsed = (Serving$CacheOption) Serving$CacheOption.PARSER.parsePartialFrom(codedInput, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    serving$CacheOption = (Serving$CacheOption) e.getUnfinishedMessage();
                    throw e;
                }
            } catch (Throwable th) {
                if (serving$CacheOption != null) {
                    mergeFrom(serving$CacheOption);
                }
                throw th;
            }
            if (parsed != null) {
                mergeFrom(parsed);
            }
            return this;
        } catch (Throwable undeclared) {
            // Any throwable, including the checked parse exception, leaves unchanged without being
            // declared.
            throw rethrow(undeclared);
        }
    }

    // Throws the given throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
