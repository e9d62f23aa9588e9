/*
 * Stand-in for the Serving$Resource message of the tag manager's container protocol, which no registry
 * serves, written from the app's builders and parsers. The app's code gives no field numbers:
 * the fields are numbered in the order of the builder's presence bits (key = 1, value = 2, property = 3, macro = 4, tag = 5, predicate = 6, rule = 7, previewAuthCode = 8, malwareScanAuthCode = 9, templateVersionSet = 10, version = 11, liveJsCacheOption = 12, reportingSampleRate = 13, enableAutoEventTracking = 14, usageContext = 15, resourceFormatVersion = 16).
 */
package com.google.analytics.containertag.proto;

import com.google.analytics.midtier.proto.containertag.TypeSystem$Value;
import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.InvalidProtocolBufferException;

import unnamed.AbstractParser;
import unnamed.CodedInputStream;
import unnamed.ExtensionRegistryLite;
import unnamed.GeneratedBuilder;
import unnamed.MessageLite;
import unnamed.MutableStringList;
import unnamed.ResourceBuilder;
import unnamed.ResourceParser;
import unnamed.StringByteList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Serving$Resource extends GeneratedMessageLite {
	public static final AbstractParser PARSER = new ResourceParser();
	private static final Serving$Resource DEFAULT = new Serving$Resource();

	public int bitField0_;
	public StringByteList key_ = MutableStringList.EMPTY;
	public List value_ = Collections.emptyList();
	public List property_ = Collections.emptyList();
	public List macro_ = Collections.emptyList();
	public List tag_ = Collections.emptyList();
	public List predicate_ = Collections.emptyList();
	public List rule_ = Collections.emptyList();
	public Object previewAuthCode_ = "";
	public Object malwareScanAuthCode_ = "";
	public Object templateVersionSet_ = "";
	public Object version_ = "";
	public Serving$CacheOption liveJsCacheOption_ = Serving$CacheOption.getDefaultInstance();
	public float reportingSampleRate_;
	public boolean enableAutoEventTracking_;
	public StringByteList usageContext_ = MutableStringList.EMPTY;
	public int resourceFormatVersion_;

	private Serving$Resource() {
	}

	public Serving$Resource(GeneratedBuilder builder, Object unused) {
	}

	/** Reads the message's fields from the wire; fields it does not know are skipped. */
	public Serving$Resource(CodedInputStream input, ExtensionRegistryLite registry, Object unused) {
		try {
			for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
				// Dispatches on the field number alone, so a field arriving with a different wire
				// type is still read as the type this case expects; protobuf's generated parsers
				// switch on the whole tag, so a wire-type mismatch there goes to the unknown-field
				// path instead.
				switch (tag >>> 3) {
				case 1:
					if (key_ == MutableStringList.EMPTY)
						key_ = new MutableStringList();
					key_.add(input.readString());
					break;
				case 2:
					value_ = added(value_, input.readMessage(TypeSystem$Value.PARSER, registry));
					break;
				case 3:
					property_ = added(property_, input.readMessage(Serving$Property.PARSER, registry));
					break;
				case 4:
					macro_ = added(macro_, input.readMessage(Serving$FunctionCall.PARSER, registry));
					break;
				case 5:
					tag_ = added(tag_, input.readMessage(Serving$FunctionCall.PARSER, registry));
					break;
				case 6:
					predicate_ = added(predicate_, input.readMessage(Serving$FunctionCall.PARSER, registry));
					break;
				case 7:
					rule_ = added(rule_, input.readMessage(Serving$Rule.PARSER, registry));
					break;
				case 8:
					previewAuthCode_ = input.readString();
					bitField0_ |= 1;
					break;
				case 9:
					malwareScanAuthCode_ = input.readString();
					bitField0_ |= 2;
					break;
				case 10:
					templateVersionSet_ = input.readString();
					bitField0_ |= 4;
					break;
				case 11:
					version_ = input.readString();
					bitField0_ |= 8;
					break;
				case 12:
					liveJsCacheOption_ = (Serving$CacheOption) input.readMessage(Serving$CacheOption.PARSER, registry);
					bitField0_ |= 16;
					break;
				case 13:
					reportingSampleRate_ = input.readFloat();
					bitField0_ |= 32;
					break;
				case 14:
					enableAutoEventTracking_ = input.readBool();
					bitField0_ |= 64;
					break;
				case 15:
					if (usageContext_ == MutableStringList.EMPTY)
						usageContext_ = new MutableStringList();
					usageContext_.add(input.readString());
					break;
				case 16:
					resourceFormatVersion_ = input.readInt32();
					bitField0_ |= 128;
					break;
				default:
					input.skipField(tag);
				}
			}
		} catch (InvalidProtocolBufferException e) {
			throw unfinished(e, this);
		}
	}

	public static Serving$Resource getDefaultInstance() {
		return DEFAULT;
	}

	public static ResourceBuilder newBuilder(Serving$Resource prototype) {
		return ResourceBuilder.newBuilder().mergeFrom(prototype);
	}

	@Override
	public MessageLite getDefaultInstanceForType() {
		return DEFAULT;
	}

	@Override
	public boolean isInitialized() {
		return allInitialized(value_) && allInitialized(property_) && allInitialized(macro_) && allInitialized(tag_) && allInitialized(predicate_);
	}

	public List getKeyList() {
		return key_;
	}

	public List getValueList() {
		return value_;
	}

	public List getPropertyList() {
		return property_;
	}

	public List getMacroList() {
		return macro_;
	}

	public List getRuleList() {
		return rule_;
	}

	public boolean hasPreviewAuthCode() {
		return (bitField0_ & 1) == 1;
	}

	public boolean hasMalwareScanAuthCode() {
		return (bitField0_ & 2) == 2;
	}

	public boolean hasTemplateVersionSet() {
		return (bitField0_ & 4) == 4;
	}

	public boolean hasVersion() {
		return (bitField0_ & 8) == 8;
	}

	public String getVersion() {
		return (String) version_;
	}

	public boolean hasLiveJsCacheOption() {
		return (bitField0_ & 16) == 16;
	}

	public Serving$CacheOption getLiveJsCacheOption() {
		return liveJsCacheOption_;
	}

	public boolean hasReportingSampleRate() {
		return (bitField0_ & 32) == 32;
	}

	public float getReportingSampleRate() {
		return reportingSampleRate_;
	}

	public boolean hasEnableAutoEventTracking() {
		return (bitField0_ & 64) == 64;
	}

	public boolean getEnableAutoEventTracking() {
		return enableAutoEventTracking_;
	}

	public boolean hasResourceFormatVersion() {
		return (bitField0_ & 128) == 128;
	}

	public int getResourceFormatVersion() {
		return resourceFormatVersion_;
	}
}
