/*
 * Collects the fields of a Serving$Container (a nested js resource, a container id, a resource
 * state and a version) and builds the message from them. Values arrive through mergeFrom of
 * another container or through stream parsing, which decodes a whole message and then merges it.
 * bitField0 tracks presence for each field. buildPartial copies that mask into the message, and
 * isInitialized uses it to require the first three fields. copy, clone and duplicate each rebuild
 * a snapshot and merge it into a fresh builder.
 */
package unnamed;

import com.google.analytics.containertag.proto.Serving$Container;
import com.google.analytics.containertag.proto.Serving$Resource;
import com.google.analytics.containertag.proto.Serving$ResourceState;
import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.InvalidProtocolBufferException;

public final class ContainerBuilder extends GeneratedBuilder implements ContainerOrBuilder {
    /**
     * Presence mask: 1 is jsResource, 2 is containerId, 4 is state and 8 is version; buildPartial
     * copies these bits unchanged.
     */
    private int bitField0;
    private Serving$Resource jsResource = Serving$Resource.getDefaultInstance();
    /**
     * Held as Object and copied straight from the other message's containerId_ field, so whatever
     * form the message stores passes through without conversion; version is handled the same way.
     */
    private Object containerId = "";
    /**
     * Default state used when none was merged; it still reaches the message, with bit 4 clear.
     */
    private Serving$ResourceState state = Serving$ResourceState.PREVIEW;
    private Object version = "";

    private ContainerBuilder() {
    }

    public static ContainerBuilder newBuilder() {
        return new ContainerBuilder();
    }

    @Override
    public final AbstractMessageBuilder mergeFrom(CodedInputStream codedInput, ExtensionRegistryLite extensionRegistryLite) {
        return parsePartialFrom(codedInput, extensionRegistryLite);
    }

    @Override
    public final GeneratedBuilder mergeFrom(GeneratedMessageLite other) {
        return mergeFrom((Serving$Container) other);
    }

    @Override
    public final GeneratedMessageLite defaultInstance() {
        return Serving$Container.getDefaultInstance();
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
        Serving$Container $result = buildPartial();
        // Fails when the built container is not initialized, whereas buildPartialMessage returns
        // it regardless.
        if (!$result.isInitialized()) {
            throw newUninitializedMessageException((MessageLite) $result);
        }
        return $result;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return Serving$Container.getDefaultInstance();
    }

    private ContainerBuilder copyBuilder() {
        return new ContainerBuilder().mergeFrom(buildPartial());
    }

    private Serving$Container buildPartial() {
        Serving$Container $result = new Serving$Container(this, null);
        // Each bit is carried over only if it is set, while all four values are copied regardless.
        int bitField0 = this.bitField0;
        int to_bitField0_ = 0;
        if ((bitField0 & 1) == 1) {
            to_bitField0_ = 0 | 1;
        }
        $result.jsResource_ = this.jsResource;
        if ((bitField0 & 2) == 2) {
            to_bitField0_ |= 2;
        }
        $result.containerId_ = this.containerId;
        if ((bitField0 & 4) == 4) {
            to_bitField0_ |= 4;
        }
        $result.state_ = this.state;
        if ((bitField0 & 8) == 8) {
            to_bitField0_ |= 8;
        }
        $result.version_ = this.version;
        $result.bitField0_ = to_bitField0_;
        return $result;
    }

    public final ContainerBuilder mergeFrom(Serving$Container other) {
        if (other != Serving$Container.getDefaultInstance()) {
            if (other.hasJsResource()) {
                Serving$Resource value = other.getJsResource();
                // When a non-default jsResource is already set, the incoming one is merged into it
                // field by field instead of replacing it; otherwise the incoming value is taken as
                // it is.
                if ((this.bitField0 & 1) == 1 && this.jsResource != Serving$Resource.getDefaultInstance()) {
                    value = Serving$Resource.newBuilder(this.jsResource).mergeFrom(value).buildInternal();
                }
                this.jsResource = value;
                this.bitField0 |= 1;
            }
            if (other.hasContainerId()) {
                this.bitField0 |= 2;
                this.containerId = other.containerId_;
            }
            if (other.hasState()) {
                Serving$ResourceState state = other.getState();
                // A null state aborts with NullPointerException; jsResource and containerId merged
                // earlier in this same call stay merged.
                if (state == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 4;
                this.state = state;
            }
            if (other.hasVersion()) {
                this.bitField0 |= 8;
                this.version = other.version_;
            }
            // Unknown fields from every merged message are appended, not replaced.
            this.unknownFields = this.unknownFields.concat(other.unknownFields);
        }
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Requires bits 1, 2 and 4 (jsResource, containerId, state) plus an initialized
        // jsResource; version is optional. E.g. bitField0 = 7 can pass, while 11 (1+2+8) fails
        // because state is missing.
        return (this.bitField0 & 1) == 1 && (this.bitField0 & 2) == 2 && (this.bitField0 & 4) == 4 && this.jsResource.isInitialized();
    }

    /**
     * Decodes a full Container and merges it; on InvalidProtocolBufferException the partly decoded
     * message is merged first, then the exception escapes undeclared through rethrow.
     */
    private ContainerBuilder parsePartialFrom(CodedInputStream codedInput, ExtensionRegistryLite extensionRegistryLite) {
        try {
            Serving$Container serving$Container = null;
            Serving$Container parsed;
            try {
                try {
                    parsed = (Serving$Container) Serving$Container.PARSER.parsePartialFrom(codedInput, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    serving$Container = (Serving$Container) e.getUnfinishedMessage();
                    throw e;
                }
            } catch (Throwable th) {
                if (serving$Container != null) {
                    mergeFrom(serving$Container);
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
