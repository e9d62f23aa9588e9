/*
 * Stand-in for the tag manager's protocol buffer runtime, which no registry serves: the base of
 * the container messages, with the unknown fields a message keeps and the helpers their wire
 * readers share.
 */
package com.google.tagmanager.protobuf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ByteSequence;
import unnamed.MessageLite;

public abstract class GeneratedMessageLite implements MessageLite {
	public ByteSequence unknownFields = ByteSequence.EMPTY;

	/** The list with the element added; an unmodifiable or empty list is copied first. */
	protected static List added(List list, Object element) {
		List grown = list instanceof ArrayList ? list : new ArrayList(list);
		grown.add(element);
		return grown;
	}

	protected static boolean allInitialized(List messages) {
		for (Object message : messages)
			if (!((MessageLite) message).isInitialized())
				return false;
		return true;
	}

	/** Throws the parse failure, unchecked, carrying the message read so far. */
	protected static RuntimeException unfinished(InvalidProtocolBufferException e, MessageLite message) {
		return GeneratedMessageLite.<RuntimeException>sneakyThrow(e.setUnfinishedMessage(message));
	}

	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
