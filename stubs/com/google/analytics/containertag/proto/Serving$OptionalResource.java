/*
 * Stand-in for the Serving$OptionalResource message of the tag manager's container protocol, which no registry
 * serves, written from the app's builders and parsers. The app's code gives no field numbers:
 * the fields are numbered in the order of the builder's presence bits (resource = 1).
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.InvalidProtocolBufferException;

import unnamed.AbstractParser;
import unnamed.CodedInputStream;
import unnamed.ExtensionRegistryLite;
import unnamed.GeneratedBuilder;
import unnamed.MessageLite;
import unnamed.OptionalResourceBuilder;
import unnamed.OptionalResourceParser;

public final class Serving$OptionalResource extends GeneratedMessageLite {
	public static final AbstractParser PARSER = new OptionalResourceParser();
	private static final Serving$OptionalResource DEFAULT = new Serving$OptionalResource();

	public int bitField0_;
	public Serving$Resource resource_ = Serving$Resource.getDefaultInstance();

	private Serving$OptionalResource() {
	}

	public Serving$OptionalResource(GeneratedBuilder builder, Object unused) {
	}

	/** Reads the message's fields from the wire; fields it does not know are skipped. */
	public Serving$OptionalResource(CodedInputStream input, ExtensionRegistryLite registry, Object unused) {
		try {
			for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
				switch (tag >>> 3) {
				case 1:
					resource_ = (Serving$Resource) input.readMessage(Serving$Resource.PARSER, registry);
					bitField0_ |= 1;
					break;
				default:
					input.skipField(tag);
				}
			}
		} catch (InvalidProtocolBufferException e) {
			throw unfinished(e, this);
		}
	}

	public static Serving$OptionalResource getDefaultInstance() {
		return DEFAULT;
	}

	public static OptionalResourceBuilder newBuilder(Serving$OptionalResource prototype) {
		return OptionalResourceBuilder.newBuilder().mergeFrom(prototype);
	}

	@Override
	public MessageLite getDefaultInstanceForType() {
		return DEFAULT;
	}

	@Override
	public boolean isInitialized() {
		return resource_.isInitialized();
	}

	public boolean hasResource() {
		return (bitField0_ & 1) == 1;
	}

	public Serving$Resource getResource() {
		return resource_;
	}
}
