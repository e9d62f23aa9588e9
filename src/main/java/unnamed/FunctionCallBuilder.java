/*
 * Assembles a Serving$FunctionCall from a property list, a required function int, a name int and
 * the two booleans liveOnly and serverSide. Values come from mergeFrom of another call or from
 * stream parsing, which decodes a full message and then merges it. bitField0 has two roles: bit 1
 * marks the property list as a private mutable copy, and bits 2 to 16 record presence.
 * buildPartial freezes the list and shifts the presence bits down one place to form the message's
 * mask.
 */
package unnamed;

import com.google.analytics.containertag.proto.Serving$FunctionCall;
import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FunctionCallBuilder extends GeneratedBuilder implements FunctionCallOrBuilder {
    /**
     * Bit 1 means the property list is owned and mutable; 2 is function, 4 is name, 8 is liveOnly
     * and 16 is serverSide.
     */
    private int bitField0;
    /**
     * Starts as the shared immutable empty list and becomes a new ArrayList only when a second
     * non-empty list has to be appended.
     */
    private List property = Collections.emptyList();
    private int function;
    private int name;
    private boolean liveOnly;
    private boolean serverSide;

    private FunctionCallBuilder() {
    }

    public static FunctionCallBuilder newBuilder() {
        return new FunctionCallBuilder();
    }

    @Override
    public final AbstractMessageBuilder mergeFrom(CodedInputStream codedInput, ExtensionRegistryLite extensionRegistryLite) {
        return parsePartialFrom(codedInput, extensionRegistryLite);
    }

    @Override
    public final GeneratedBuilder mergeFrom(GeneratedMessageLite other) {
        return mergeFrom((Serving$FunctionCall) other);
    }

    @Override
    public final GeneratedMessageLite defaultInstance() {
        return Serving$FunctionCall.getDefaultInstance();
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
        Serving$FunctionCall $result = buildPartial();
        if (!$result.isInitialized()) {
            throw newUninitializedMessageException((MessageLite) $result);
        }
        return $result;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return Serving$FunctionCall.getDefaultInstance();
    }

    private FunctionCallBuilder copyBuilder() {
        return new FunctionCallBuilder().mergeFrom(buildPartial());
    }

    private Serving$FunctionCall buildPartial() {
        // Starts with message bit 1 (function present) and drops it below when builder bit 2 is
        // clear.
        int to_bitField0_ = 1;
        Serving$FunctionCall $result = new Serving$FunctionCall(this, null);
        int bitField0 = this.bitField0;
        // Tests the live field, not the snapshot. Wrapping the list as unmodifiable and clearing
        // bit 1 lets the message share it, and any later append first copies it into a new
        // ArrayList.
        if ((this.bitField0 & 1) == 1) {
            this.property = Collections.unmodifiableList(this.property);
            this.bitField0 &= -2;
        }
        $result.property_ = this.property;
        if ((bitField0 & 2) != 2) {
            to_bitField0_ = 0;
        }
        $result.function_ = this.function;
        // Presence bits move down one place: builder bits 4, 8 and 16 become message bits 2, 4 and
        // 8. E.g. builder bits 2|8 = 10 give message bits 1|4 = 5.
        if ((bitField0 & 4) == 4) {
            to_bitField0_ |= 2;
        }
        $result.name_ = this.name;
        if ((bitField0 & 8) == 8) {
            to_bitField0_ |= 4;
        }
        $result.liveOnly_ = this.liveOnly;
        if ((bitField0 & 16) == 16) {
            to_bitField0_ |= 8;
        }
        $result.serverSide_ = this.serverSide;
        $result.bitField0_ = to_bitField0_;
        return $result;
    }

    public final FunctionCallBuilder mergeFrom(Serving$FunctionCall other) {
        if (other != Serving$FunctionCall.getDefaultInstance()) {
            // An empty incoming list changes nothing. If this list is empty, the other message's
            // list object is adopted and bit 1 cleared; otherwise this list is copied to an
            // ArrayList once and then appended to, so [a] merged with [b, c] becomes [a, b, c].
            if (!other.property_.isEmpty()) {
                if (this.property.isEmpty()) {
                    this.property = other.property_;
                    this.bitField0 &= -2;
                } else {
                    if ((this.bitField0 & 1) != 1) {
                        this.property = new ArrayList(this.property);
                        this.bitField0 |= 1;
                    }
                    this.property.addAll(other.property_);
                }
            }
            if (other.hasFunction()) {
                int value = other.getFunction();
                this.bitField0 |= 2;
                this.function = value;
            }
            if (other.hasName()) {
                this.bitField0 |= 4;
                this.name = other.getName();
            }
            if (other.hasLiveOnly()) {
                this.bitField0 |= 8;
                this.liveOnly = other.getLiveOnly();
            }
            if (other.hasServerSide()) {
                this.bitField0 |= 16;
                this.serverSide = other.getServerSide();
            }
            this.unknownFields = this.unknownFields.concat(other.unknownFields);
        }
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Only function is required; a call that has a name and flags but no function fails in
        // build.
        return (this.bitField0 & 2) == 2;
    }

    /**
     * On a parse error, the partial message decoded so far is merged before the exception is
     * rethrown undeclared.
     */
    private FunctionCallBuilder parsePartialFrom(CodedInputStream codedInput, ExtensionRegistryLite extensionRegistryLite) {
        try {
            Serving$FunctionCall serving$FunctionCall = null;
            Serving$FunctionCall parsed;
            try {
                try {
                    parsed = (Serving$FunctionCall) Serving$FunctionCall.PARSER.parsePartialFrom(codedInput, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    serving$FunctionCall = (Serving$FunctionCall) e.getUnfinishedMessage();
                    throw e;
                }
            } catch (Throwable th) {
                if (serving$FunctionCall != null) {
                    mergeFrom(serving$FunctionCall);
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
