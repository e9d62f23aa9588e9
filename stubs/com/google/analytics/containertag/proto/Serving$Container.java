/*
 * Stand-in for the Serving$Container message of the tag manager's container protocol, which no registry
 * serves, written from the app's builders and parsers. The app's code gives no field numbers:
 * the fields are numbered in the order of the builder's presence bits (jsResource = 1, containerId = 2, state = 3, version = 4).
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.InvalidProtocolBufferException;

import unnamed.AbstractParser;
import unnamed.CodedInputStream;
import unnamed.ContainerBuilder;
import unnamed.ContainerParser;
import unnamed.ExtensionRegistryLite;
import unnamed.GeneratedBuilder;
import unnamed.MessageLite;

public final class Serving$Container extends GeneratedMessageLite {
	public static final AbstractParser PARSER = new ContainerParser();
	private static final Serving$Container DEFAULT = new Serving$Container();

	public int bitField0_;
	public Serving$Resource jsResource_ = Serving$Resource.getDefaultInstance();
	public Object containerId_ = "";
	public Serving$ResourceState state_ = Serving$ResourceState.values()[0];
	public Object version_ = "";

	private Serving$Container() {
	}

	public Serving$Container(GeneratedBuilder builder, Object unused) {
	}

	/** Reads the message's fields from the wire; fields it does not know are skipped. */
	public Serving$Container(CodedInputStream input, ExtensionRegistryLite registry, Object unused) {
		try {
			for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
				switch (tag >>> 3) {
				case 1:
					jsResource_ = (Serving$Resource) input.readMessage(Serving$Resource.PARSER, registry);
					bitField0_ |= 1;
					break;
				case 2:
					containerId_ = input.readString();
					bitField0_ |= 2;
					break;
				case 3:
					Serving$ResourceState state = Serving$ResourceState.valueOf(input.readInt32());
					if (state != null) {
						state_ = state;
						bitField0_ |= 4;
					}
					break;
				case 4:
					version_ = input.readString();
					bitField0_ |= 8;
					break;
				default:
					input.skipField(tag);
				}
			}
		} catch (InvalidProtocolBufferException e) {
			throw unfinished(e, this);
		}
	}

	public static Serving$Container getDefaultInstance() {
		return DEFAULT;
	}

	public static ContainerBuilder newBuilder(Serving$Container prototype) {
		return ContainerBuilder.newBuilder().mergeFrom(prototype);
	}

	@Override
	public MessageLite getDefaultInstanceForType() {
		return DEFAULT;
	}

	@Override
	public boolean isInitialized() {
		return (bitField0_ & 1) == 1 && (bitField0_ & 2) == 2 && (bitField0_ & 4) == 4 && jsResource_.isInitialized();
	}

	public boolean hasJsResource() {
		return (bitField0_ & 1) == 1;
	}

	public Serving$Resource getJsResource() {
		return jsResource_;
	}

	public boolean hasContainerId() {
		return (bitField0_ & 2) == 2;
	}

	public String getContainerId() {
		return (String) containerId_;
	}

	public boolean hasState() {
		return (bitField0_ & 4) == 4;
	}

	public Serving$ResourceState getState() {
		return state_;
	}

	public boolean hasVersion() {
		return (bitField0_ & 8) == 8;
	}

	public String getVersion() {
		return (String) version_;
	}
}
