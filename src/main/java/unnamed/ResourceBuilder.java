/*
 * Collects the fields of a Serving$Resource from messages or from a stream and builds the message.
 * The seven repeated fields and usageContext_ follow a copy-on-write scheme. mergeFrom may adopt a
 * source list by reference with its bitField0 bit clear, and it copies that list into a mutable
 * one and sets the bit only when it has to append. buildInternal wraps each owned list read-only
 * and clears its bit before handing it to the message. The remaining singular fields use other
 * bitField0 bits as presence flags, which buildInternal packs into the message's own bitField0_.
 * build enforces initialization on the result; buildPartialMessage does not.
 */
package unnamed;

import com.google.analytics.containertag.proto.Serving$CacheOption;
import com.google.analytics.containertag.proto.Serving$FunctionCall;
import com.google.analytics.containertag.proto.Serving$Property;
import com.google.analytics.containertag.proto.Serving$Resource;
import com.google.analytics.midtier.proto.containertag.TypeSystem$Value;
import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ResourceBuilder
extends GeneratedBuilder
implements ResourceOrBuilder {
    /**
     * Bits 1, 2, 4, 8, 16, 32, 64 and 16384 mark key_, value_, property_, macro_, tag_,
     * predicate_, rule_ and usageContext_ as lists this builder owns and may mutate. Bits 128
     * through 8192 and bit 32768 mark the singular fields as present.
     */
    private int bitField0;
    private StringByteList key_;
    private List value_;
    private List property_;
    private List macro_;
    private List tag_;
    private List predicate_;
    private List rule_;
    /**
     * Held as Object and copied between builder and message unchanged, with no conversion done in
     * this class; the same holds for the next three fields.
     */
    private Object previewAuthCode_;
    private Object malwareScanAuthCode_;
    private Object templateVersionSet_;
    private Object version_;
    private Serving$CacheOption liveJsCacheOption_;
    private float reportingSampleRate_;
    private boolean enableAutoEventTracking_;
    private StringByteList usageContext_;
    private int resourceFormatVersion_;

    public static ResourceBuilder newBuilder() {
        return new ResourceBuilder();
    }

    @Override
    public final AbstractMessageBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
        return this.parseInternal(codedInputStream, extensionRegistryLite);
    }

    @Override
    public final GeneratedBuilder mergeFrom(GeneratedMessageLite generatedMessageLite) {
        return this.mergeFrom((Serving$Resource)generatedMessageLite);
    }

    @Override
    public final GeneratedMessageLite defaultInstance() {
        return Serving$Resource.getDefaultInstance();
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
        // The check runs on the built message's own isInitialized, and a failing message is never
        // returned.
        Serving$Resource resource = this.buildInternal();
        if (!resource.isInitialized()) {
            throw newUninitializedMessageException((MessageLite)resource);
        }
        return resource;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return Serving$Resource.getDefaultInstance();
    }

    private ResourceBuilder() {
        // Every list starts as an immutable empty list with its ownership bit clear, so the first
        // mergeFrom that brings elements can adopt the source list without copying it.
        this.key_ = MutableStringList.EMPTY;
        this.value_ = Collections.emptyList();
        this.property_ = Collections.emptyList();
        this.macro_ = Collections.emptyList();
        this.tag_ = Collections.emptyList();
        this.predicate_ = Collections.emptyList();
        this.rule_ = Collections.emptyList();
        this.previewAuthCode_ = "";
        this.malwareScanAuthCode_ = "";
        // templateVersionSet_ defaults to "0" while the other string fields default to empty;
        // buildInternal copies these defaults into the message even when the presence bit is off.
        this.templateVersionSet_ = "0";
        this.version_ = "";
        this.liveJsCacheOption_ = Serving$CacheOption.getDefaultInstance();
        this.usageContext_ = MutableStringList.EMPTY;
    }

    private ResourceBuilder cloneInternal() {
        // Building first freezes and unflags this builder's owned lists, so afterwards both this
        // builder and the clone hold the frozen lists and each copies them before its next append.
        return new ResourceBuilder().mergeFrom(this.buildInternal());
    }

    public final Serving$Resource buildInternal() {
        int toBits = 1;
        Serving$Resource resource = new Serving$Resource(this, null);
        // fromBits is read only for the singular-field bits, which the list handling below never
        // clears, so for those tests it matches bitField0.
        int fromBits = this.bitField0;
        // Repeated fields are frozen and their builder bits cleared; scalar presence bits are remapped.
        if ((this.bitField0 & 1) == 1) {
            // key_ is a StringByteList, so it is wrapped in ReadOnlyStringList rather than
            // Collections.unmodifiableList.
            this.key_ = new ReadOnlyStringList(this.key_);
            // Clearing the bit marks the list as shared with the message. A later mergeFrom that
            // appends must then copy it first, which keeps the built message's list from changing.
            this.bitField0 &= -2;
        }
        resource.key_ = this.key_;
        if ((this.bitField0 & 2) == 2) {
            this.value_ = Collections.unmodifiableList(this.value_);
            this.bitField0 &= -3;
        }
        resource.value_ = this.value_;
        if ((this.bitField0 & 4) == 4) {
            this.property_ = Collections.unmodifiableList(this.property_);
            this.bitField0 &= -5;
        }
        resource.property_ = this.property_;
        if ((this.bitField0 & 8) == 8) {
            this.macro_ = Collections.unmodifiableList(this.macro_);
            this.bitField0 &= -9;
        }
        resource.macro_ = this.macro_;
        if ((this.bitField0 & 16) == 16) {
            this.tag_ = Collections.unmodifiableList(this.tag_);
            this.bitField0 &= -17;
        }
        resource.tag_ = this.tag_;
        if ((this.bitField0 & 32) == 32) {
            this.predicate_ = Collections.unmodifiableList(this.predicate_);
            this.bitField0 &= -33;
        }
        resource.predicate_ = this.predicate_;
        if ((this.bitField0 & 64) == 64) {
            this.rule_ = Collections.unmodifiableList(this.rule_);
            this.bitField0 &= -65;
        }
        resource.rule_ = this.rule_;
        // Singular flags shift down to the message's layout: 128 to 1, 256 to 2, 512 to 4, 1024 to
        // 8, 2048 to 16, 4096 to 32, 8192 to 64 and 32768 to 128. Example: builder flags 128 and
        // 32768 (32896) give toBits 1 | 128 = 129.
        if ((fromBits & 128) != 128) {
            toBits = 0;
        }
        resource.previewAuthCode_ = this.previewAuthCode_;
        if ((fromBits & 256) == 256) {
            toBits |= 2;
        }
        resource.malwareScanAuthCode_ = this.malwareScanAuthCode_;
        if ((fromBits & 512) == 512) {
            toBits |= 4;
        }
        resource.templateVersionSet_ = this.templateVersionSet_;
        if ((fromBits & 1024) == 1024) {
            toBits |= 8;
        }
        resource.version_ = this.version_;
        if ((fromBits & 2048) == 2048) {
            toBits |= 16;
        }
        resource.liveJsCacheOption_ = this.liveJsCacheOption_;
        if ((fromBits & 4096) == 4096) {
            toBits |= 32;
        }
        resource.reportingSampleRate_ = this.reportingSampleRate_;
        if ((fromBits & 8192) == 8192) {
            toBits |= 64;
        }
        resource.enableAutoEventTracking_ = this.enableAutoEventTracking_;
        // usageContext_ is a string list like key_, so it gets the same ReadOnlyStringList
        // wrapper; its bit 16384 is an ownership flag and is not carried into toBits.
        if ((this.bitField0 & 16384) == 16384) {
            this.usageContext_ = new ReadOnlyStringList(this.usageContext_);
            this.bitField0 &= -16385;
        }
        resource.usageContext_ = this.usageContext_;
        if ((fromBits & 32768) == 32768) {
            toBits |= 128;
        }
        resource.resourceFormatVersion_ = this.resourceFormatVersion_;
        resource.bitField0_ = toBits;
        return resource;
    }

    public final ResourceBuilder mergeFrom(Serving$Resource resource) {
        Serving$CacheOption liveJsCacheOption;
        // The default instance is skipped by identity; any other message, even one with no fields
        // set, still has its unknown fields appended.
        if (resource != Serving$Resource.getDefaultInstance()) {
            if (!resource.key_.isEmpty()) {
                // An empty builder list is replaced by the source's list itself, and the ownership
                // bit is cleared because that list belongs to the message.
                if (this.key_.isEmpty()) {
                    this.key_ = resource.key_;
                    this.bitField0 &= -2;
                } else {
                    // The copy is made at most once per list; once the bit is set, further merges
                    // append directly.
                    if ((this.bitField0 & 1) != 1) {
                        // MutableStringList is used rather than ArrayList so that key_ keeps its
                        // declared StringByteList type.
                        this.key_ = new MutableStringList(this.key_);
                        this.bitField0 |= 1;
                    }
                    this.key_.addAll(resource.key_);
                }
            }
            if (!resource.value_.isEmpty()) {
                if (this.value_.isEmpty()) {
                    this.value_ = resource.value_;
                    this.bitField0 &= -3;
                } else {
                    // Example: value_ holds [a] adopted earlier (bit 2 clear) and the source
                    // brings [b, c]. The empty test fails, this branch copies [a] into a new
                    // ArrayList and sets bit 2, and addAll then gives [a, b, c].
                    if ((this.bitField0 & 2) != 2) {
                        this.value_ = new ArrayList<>(this.value_);
                        this.bitField0 |= 2;
                    }
                    this.value_.addAll(resource.value_);
                }
            }
            if (!resource.property_.isEmpty()) {
                if (this.property_.isEmpty()) {
                    this.property_ = resource.property_;
                    this.bitField0 &= -5;
                } else {
                    if ((this.bitField0 & 4) != 4) {
                        this.property_ = new ArrayList<>(this.property_);
                        this.bitField0 |= 4;
                    }
                    this.property_.addAll(resource.property_);
                }
            }
            if (!resource.macro_.isEmpty()) {
                if (this.macro_.isEmpty()) {
                    this.macro_ = resource.macro_;
                    this.bitField0 &= -9;
                } else {
                    if ((this.bitField0 & 8) != 8) {
                        this.macro_ = new ArrayList<>(this.macro_);
                        this.bitField0 |= 8;
                    }
                    this.macro_.addAll(resource.macro_);
                }
            }
            if (!resource.tag_.isEmpty()) {
                if (this.tag_.isEmpty()) {
                    this.tag_ = resource.tag_;
                    this.bitField0 &= -17;
                } else {
                    if ((this.bitField0 & 0x10) != 16) {
                        this.tag_ = new ArrayList<>(this.tag_);
                        this.bitField0 |= 0x10;
                    }
                    this.tag_.addAll(resource.tag_);
                }
            }
            if (!resource.predicate_.isEmpty()) {
                if (this.predicate_.isEmpty()) {
                    this.predicate_ = resource.predicate_;
                    this.bitField0 &= -33;
                } else {
                    if ((this.bitField0 & 0x20) != 32) {
                        this.predicate_ = new ArrayList<>(this.predicate_);
                        this.bitField0 |= 0x20;
                    }
                    this.predicate_.addAll(resource.predicate_);
                }
            }
            if (!resource.rule_.isEmpty()) {
                if (this.rule_.isEmpty()) {
                    this.rule_ = resource.rule_;
                    this.bitField0 &= -65;
                } else {
                    if ((this.bitField0 & 0x40) != 64) {
                        this.rule_ = new ArrayList<>(this.rule_);
                        this.bitField0 |= 0x40;
                    }
                    this.rule_.addAll(resource.rule_);
                }
            }
            // Singular fields present in the source overwrite the builder's value and set its
            // presence flag; absent ones leave the builder untouched.
            if (resource.hasPreviewAuthCode()) {
                this.bitField0 |= 0x80;
                this.previewAuthCode_ = resource.previewAuthCode_;
            }
            if (resource.hasMalwareScanAuthCode()) {
                this.bitField0 |= 0x100;
                this.malwareScanAuthCode_ = resource.malwareScanAuthCode_;
            }
            if (resource.hasTemplateVersionSet()) {
                this.bitField0 |= 0x200;
                this.templateVersionSet_ = resource.templateVersionSet_;
            }
            if (resource.hasVersion()) {
                this.bitField0 |= 0x400;
                this.version_ = resource.version_;
            }
            if (resource.hasLiveJsCacheOption()) {
                liveJsCacheOption = resource.getLiveJsCacheOption();
                // If the builder has no cache option of its own (flag 2048 clear) or holds the
                // default instance, the source's option is taken whole. Otherwise the two are
                // merged field by field through a CacheOption builder, and buildPartial skips any
                // required-field check on the merged result.
                this.liveJsCacheOption_ = (this.bitField0 & 0x800) != 2048 || this.liveJsCacheOption_ == Serving$CacheOption.getDefaultInstance() ? liveJsCacheOption : Serving$CacheOption.newBuilder(this.liveJsCacheOption_).mergeFrom(liveJsCacheOption).buildPartial();
                this.bitField0 |= 0x800;
            }
            if (resource.hasReportingSampleRate()) {
                float reportingSampleRate = resource.getReportingSampleRate();
                this.bitField0 |= 0x1000;
                this.reportingSampleRate_ = reportingSampleRate;
            }
            if (resource.hasEnableAutoEventTracking()) {
                boolean enableAutoEventTracking = resource.getEnableAutoEventTracking();
                this.bitField0 |= 0x2000;
                this.enableAutoEventTracking_ = enableAutoEventTracking;
            }
            // Same adopt-or-append handling as key_, using MutableStringList and ownership bit
            // 16384.
            if (!resource.usageContext_.isEmpty()) {
                if (this.usageContext_.isEmpty()) {
                    this.usageContext_ = resource.usageContext_;
                    this.bitField0 &= -16385;
                } else {
                    if ((this.bitField0 & 0x4000) != 16384) {
                        this.usageContext_ = new MutableStringList(this.usageContext_);
                        this.bitField0 |= 0x4000;
                    }
                    this.usageContext_.addAll(resource.usageContext_);
                }
            }
            if (resource.hasResourceFormatVersion()) {
                int resourceFormatVersion = resource.getResourceFormatVersion();
                this.bitField0 |= 0x8000;
                this.resourceFormatVersion_ = resourceFormatVersion;
            }
            this.unknownFields = this.unknownFields.concat(resource.unknownFields);
        }
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Each element of value_, property_, macro_, tag_ and predicate_ must itself be
        // initialized, and the first failure returns false. Empty lists pass, and no singular
        // field is required here.
        int n;
        for (n = 0; n < this.value_.size(); ++n) {
            if (((TypeSystem$Value)this.value_.get(n)).isInitialized()) continue;
            return false;
        }
        for (n = 0; n < this.property_.size(); ++n) {
            if (((Serving$Property)this.property_.get(n)).isInitialized()) continue;
            return false;
        }
        for (n = 0; n < this.macro_.size(); ++n) {
            if (((Serving$FunctionCall)this.macro_.get(n)).isInitialized()) continue;
            return false;
        }
        for (n = 0; n < this.tag_.size(); ++n) {
            if (((Serving$FunctionCall)this.tag_.get(n)).isInitialized()) continue;
            return false;
        }
        for (n = 0; n < this.predicate_.size(); ++n) {
            if (((Serving$FunctionCall)this.predicate_.get(n)).isInitialized()) continue;
            return false;
        }
        return true;
    }

    private ResourceBuilder parseInternal(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
        try {
            Serving$Resource resource = null;
            try {
                Serving$Resource parsedResource;
                try {
                    // Partial parsing leaves required-field checks to build, so elements that lack
                    // required data are accepted at this stage.
                    parsedResource = (Serving$Resource)Serving$Resource.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                }
                catch (InvalidProtocolBufferException invalidProtocolBufferException) {
                    // The partly decoded message is kept so the outer handler can merge it before
                    // the exception escapes.
                    resource = (Serving$Resource)invalidProtocolBufferException.getUnfinishedMessage();
                    throw invalidProtocolBufferException;
                }
                // A successful parse is merged, so reading into a builder that already holds lists
                // appends to them rather than replacing them.
                if (parsedResource != null) {
                    this.mergeFrom(parsedResource);
                }
            }
            catch (Throwable throwable) {
                // Keeps whatever was read before the failure.
                if (resource != null) {
                    this.mergeFrom(resource);
                }
                throw throwable;
            }
            return this;
        }
        catch (Throwable throwable) {
            // sneakyThrow lets the original exception, checked or not, leave this method unwrapped
            // even though its signature declares none.
            throw ResourceBuilder.sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
