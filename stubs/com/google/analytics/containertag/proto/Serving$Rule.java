/*
 * Stand-in for the Serving$Rule message of the tag manager's container protocol, which no registry
 * serves, written from the app's builders and parsers. The app's code gives no field numbers:
 * the fields are numbered in the order of the builder's presence bits (positivePredicate = 1, negativePredicate = 2, addTag = 3, removeTag = 4, addTagRuleName = 5, removeTagRuleName = 6, addMacro = 7, removeMacro = 8, addMacroRuleName = 9, removeMacroRuleName = 10).
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.GeneratedMessageLite;
import com.google.tagmanager.protobuf.InvalidProtocolBufferException;

import unnamed.AbstractParser;
import unnamed.CodedInputStream;
import unnamed.ExtensionRegistryLite;
import unnamed.GeneratedBuilder;
import unnamed.MessageLite;
import unnamed.RuleBuilder;
import unnamed.RuleParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Serving$Rule extends GeneratedMessageLite {
	public static final AbstractParser PARSER = new RuleParser();
	private static final Serving$Rule DEFAULT = new Serving$Rule();

	public int bitField0_;
	public List positivePredicate_ = Collections.emptyList();
	public List negativePredicate_ = Collections.emptyList();
	public List addTag_ = Collections.emptyList();
	public List removeTag_ = Collections.emptyList();
	public List addTagRuleName_ = Collections.emptyList();
	public List removeTagRuleName_ = Collections.emptyList();
	public List addMacro_ = Collections.emptyList();
	public List removeMacro_ = Collections.emptyList();
	public List addMacroRuleName_ = Collections.emptyList();
	public List removeMacroRuleName_ = Collections.emptyList();

	private Serving$Rule() {
	}

	public Serving$Rule(GeneratedBuilder builder, Object unused) {
	}

	/** Reads the message's fields from the wire; fields it does not know are skipped. */
	public Serving$Rule(CodedInputStream input, ExtensionRegistryLite registry, Object unused) {
		try {
			for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
				switch (tag >>> 3) {
				case 1:
					positivePredicate_ = added(positivePredicate_, input.readInt32());
					break;
				case 2:
					negativePredicate_ = added(negativePredicate_, input.readInt32());
					break;
				case 3:
					addTag_ = added(addTag_, input.readInt32());
					break;
				case 4:
					removeTag_ = added(removeTag_, input.readInt32());
					break;
				case 5:
					addTagRuleName_ = added(addTagRuleName_, input.readInt32());
					break;
				case 6:
					removeTagRuleName_ = added(removeTagRuleName_, input.readInt32());
					break;
				case 7:
					addMacro_ = added(addMacro_, input.readInt32());
					break;
				case 8:
					removeMacro_ = added(removeMacro_, input.readInt32());
					break;
				case 9:
					addMacroRuleName_ = added(addMacroRuleName_, input.readInt32());
					break;
				case 10:
					removeMacroRuleName_ = added(removeMacroRuleName_, input.readInt32());
					break;
				default:
					input.skipField(tag);
				}
			}
		} catch (InvalidProtocolBufferException e) {
			throw unfinished(e, this);
		}
	}

	public static Serving$Rule getDefaultInstance() {
		return DEFAULT;
	}

	public static RuleBuilder newBuilder(Serving$Rule prototype) {
		return RuleBuilder.newBuilder().mergeFrom(prototype);
	}

	@Override
	public MessageLite getDefaultInstanceForType() {
		return DEFAULT;
	}

	@Override
	public boolean isInitialized() {
		return true;
	}

	public List getAddTagList() {
		return addTag_;
	}
}
