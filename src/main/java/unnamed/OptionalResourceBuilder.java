/*
 * Wraps a single optional Serving$Resource in a Serving$OptionalResource. The resource arrives
 * through mergeFrom or through stream parsing, which decodes a whole message and then merges it.
 * buildPartial copies the resource and its one presence bit into the message. Because the field is
 * optional, the builder counts as initialized when no resource is present. copy, clone and
 * duplicate each rebuild a snapshot and merge it into a fresh builder.
 */
package unnamed;

import com.google.analytics.containertag.proto.Serving$OptionalResource;
import com.google.analytics.containertag.proto.Serving$Resource;
import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.InvalidProtocolBufferException;

public final class OptionalResourceBuilder extends GeneratedBuilder implements OptionalResourceOrBuilder {
    /**
     * Bit 1 is set once a resource has been merged in.
     */
    private int bitField0;
    /**
     * The default instance stands in until a resource is merged; it is still copied to the
     * message, with bit 1 clear.
     */
    private Serving$Resource resource = Serving$Resource.getDefaultInstance();

    private OptionalResourceBuilder() {
    }

    public static OptionalResourceBuilder newBuilder() {
        return new OptionalResourceBuilder();
    }

    @Override
    public final AbstractMessageBuilder mergeFrom(CodedInputStream codedInput, ExtensionRegistryLite extensionRegistryLite) {
        return parsePartialFrom(codedInput, extensionRegistryLite);
    }

    @Override
    public final GeneratedBuilder mergeFrom(GeneratedMessageLite other) {
        return mergeFrom((Serving$OptionalResource) other);
    }

    @Override
    public final GeneratedMessageLite defaultInstance() {
        return Serving$OptionalResource.getDefaultInstance();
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
        Serving$OptionalResource $result = buildPartial();
        if (!$result.isInitialized()) {
            throw newUninitializedMessageException((MessageLite) $result);
        }
        return $result;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return Serving$OptionalResource.getDefaultInstance();
    }

    private OptionalResourceBuilder copyBuilder() {
        return new OptionalResourceBuilder().mergeFrom(buildPartial());
    }

    private Serving$OptionalResource buildPartial() {
        Serving$OptionalResource $result = new Serving$OptionalResource(this, null);
        int bitField0 = this.bitField0;
        // The message gets bit 1 exactly when the builder has it, and no other bits.
        int to_bitField0_ = (bitField0 & 1) == 1 ? 0 | 1 : 0;
        $result.resource_ = this.resource;
        $result.bitField0_ = to_bitField0_;
        return $result;
    }

    public final OptionalResourceBuilder mergeFrom(Serving$OptionalResource other) {
        if (other != Serving$OptionalResource.getDefaultInstance()) {
            if (other.hasResource()) {
                Serving$Resource value = other.getResource();
                // A resource that is already set and not the default is combined with the incoming
                // one through a Resource builder, so fields the incoming resource lacks are kept;
                // otherwise the incoming resource replaces it.
                if ((this.bitField0 & 1) == 1 && this.resource != Serving$Resource.getDefaultInstance()) {
                    value = Serving$Resource.newBuilder(this.resource).mergeFrom(value).buildInternal();
                }
                this.resource = value;
                this.bitField0 |= 1;
            }
            this.unknownFields = this.unknownFields.concat(other.unknownFields);
        }
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // True when no resource is present; only a present resource has to be initialized itself.
        // E.g. bitField0 = 0 gives true without looking at the resource.
        return (this.bitField0 & 1) != 1 || this.resource.isInitialized();
    }

    /**
     * Decodes a whole OptionalResource and merges it; if InvalidProtocolBufferException is raised,
     * the partly decoded message is merged first and the exception is then rethrown undeclared.
     */
    private OptionalResourceBuilder parsePartialFrom(CodedInputStream codedInput, ExtensionRegistryLite extensionRegistryLite) {
        try {
            Serving$OptionalResource serving$OptionalResource = null;
            Serving$OptionalResource parsed;
            try {
                try {
                    parsed = (Serving$OptionalResource) Serving$OptionalResource.PARSER.parsePartialFrom(codedInput, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    serving$OptionalResource = (Serving$OptionalResource) e.getUnfinishedMessage();
                    throw e;
                }
            } catch (Throwable th) {
                if (serving$OptionalResource != null) {
                    mergeFrom(serving$OptionalResource);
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
