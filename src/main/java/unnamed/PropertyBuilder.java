/*
 * Accumulates the two int fields of a Serving$Property, key and value, and turns them into a
 * message. Each field has a presence bit in bitField0, which mergeFrom sets and buildInternal
 * copies into the message's bitField0_. Input comes either from another message through mergeFrom
 * or from a stream through parseInternal, which merges whatever the protobuf parser decodes. build
 * rejects a message unless both bits are set, while buildPartialMessage returns it regardless.
 * Copies are made by building a message and merging it into a fresh builder.
 */
package unnamed;

import com.google.analytics.containertag.proto.Serving$Property;
import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.InvalidProtocolBufferException;

public final class PropertyBuilder
extends GeneratedBuilder
implements PropertyOrBuilder {
    /**
     * Presence bits: 1 means key was set and 2 means value was set; no other bits are used.
     */
    private int bitField0;
    private int key;
    private int value;

    public static PropertyBuilder newBuilder() {
        return new PropertyBuilder();
    }

    @Override
    public final AbstractMessageBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
        return this.parseInternal(codedInputStream, extensionRegistryLite);
    }

    @Override
    public final GeneratedBuilder mergeFrom(GeneratedMessageLite generatedMessageLite) {
        return this.mergeFrom((Serving$Property)generatedMessageLite);
    }

    @Override
    public final GeneratedMessageLite defaultInstance() {
        return Serving$Property.getDefaultInstance();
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
        // buildInternal assembles the message first, and the check runs on that message, so a
        // missing key or value surfaces here as an exception instead of a half-filled result.
        Serving$Property property = this.buildInternal();
        if (!property.isInitialized()) {
            throw newUninitializedMessageException((MessageLite)property);
        }
        return property;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return Serving$Property.getDefaultInstance();
    }

    private PropertyBuilder() {
    }

    private PropertyBuilder cloneInternal() {
        // Round-trips through a built message, so the copy gets the same fields and presence bits;
        // both fields are ints, so the two builders share nothing mutable.
        return new PropertyBuilder().mergeFrom(this.buildInternal());
    }

    private Serving$Property buildInternal() {
        // toBits starts with the key bit on and is cleared below if key is absent. Example:
        // bitField0 = 2 (value only) makes toBits 0 after the key test and then 2 after the value
        // test, so the message records value but not key.
        int toBits = 1;
        Serving$Property property = new Serving$Property(this, null);
        int fromBits = this.bitField0;
        // Builder presence bits become the message's bitField0_.
        if ((fromBits & 1) != 1) {
            toBits = 0;
        }
        property.key_ = this.key;
        if ((fromBits & 2) == 2) {
            toBits |= 2;
        }
        property.value_ = this.value;
        property.bitField0_ = toBits;
        return property;
    }

    public final PropertyBuilder mergeFrom(Serving$Property property) {
        // The shared default instance carries nothing, so merging it is skipped by an identity
        // comparison.
        if (property != Serving$Property.getDefaultInstance()) {
            // Only fields that the source marks present are copied; each one overwrites the
            // builder's value and sets its bit. Absent fields leave the builder unchanged.
            if (property.hasKey()) {
                int key = property.getKey();
                this.bitField0 |= 1;
                this.key = key;
            }
            if (property.hasValue()) {
                int value = property.getValue();
                this.bitField0 |= 2;
                this.value = value;
            }
            // The source's unrecognised wire data is appended after the builder's, not substituted
            // for it.
            this.unknownFields = this.unknownFields.concat(property.unknownFields);
        }
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Both bits must be set: a builder with only key (bitField0 = 1) is not initialized.
        return (this.bitField0 & 1) == 1 && (this.bitField0 & 2) == 2;
    }

    private PropertyBuilder parseInternal(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
        try {
            Serving$Property property = null;
            try {
                Serving$Property parsedProperty;
                try {
                    // parsePartialFrom decodes without requiring key and value, so a successful
                    // parse can still fail in build later.
                    parsedProperty = (Serving$Property)Serving$Property.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                }
                catch (InvalidProtocolBufferException invalidProtocolBufferException) {
                    // The exception carries the partly decoded message; it is saved here so the
                    // outer catch can merge it before rethrowing.
                    property = (Serving$Property)invalidProtocolBufferException.getUnfinishedMessage();
                    throw invalidProtocolBufferException;
                }
                if (parsedProperty != null) {
                    this.mergeFrom(parsedProperty);
                }
            }
            catch (Throwable throwable) {
                // Keeps whatever was read before the failure.
                if (property != null) {
                    this.mergeFrom(property);
                }
                throw throwable;
            }
            return this;
        }
        catch (Throwable throwable) {
            // sneakyThrow lets the original throwable, including a checked
            // InvalidProtocolBufferException, leave unwrapped even though this method declares no
            // exceptions.
            throw PropertyBuilder.sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
