/*
 * Stand-in for the Serving$ServingValue message of the tag manager's container protocol, which no registry
 * serves, written from the app's builders and parsers. The app's code gives no field numbers:
 * the fields are numbered in the order of the builder's presence bits (listItem = 1, macroReference = 2).
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.InvalidProtocolBufferException;

import unnamed.AbstractParser;
import unnamed.CodedInputStream;
import unnamed.ExtensionRegistryLite;
import unnamed.MessageLite;
import unnamed.ServingValueParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Serving$ServingValue extends GeneratedMessageLite {
	public static final AbstractParser PARSER = new ServingValueParser();
	private static final Serving$ServingValue DEFAULT = new Serving$ServingValue();

	public int bitField0_;
	public List listItem_ = Collections.emptyList();
	public int macroReference_;

	private Serving$ServingValue() {
	}

	/** Reads the message's fields from the wire; fields it does not know are skipped. */
	public Serving$ServingValue(CodedInputStream input, ExtensionRegistryLite registry, Object unused) {
		try {
			for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
				switch (tag >>> 3) {
				case 1:
					listItem_ = added(listItem_, input.readInt32());
					break;
				case 2:
					macroReference_ = input.readInt32();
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

	public static Serving$ServingValue getDefaultInstance() {
		return DEFAULT;
	}

	@Override
	public MessageLite getDefaultInstanceForType() {
		return DEFAULT;
	}

	@Override
	public boolean isInitialized() {
		return true;
	}
}
