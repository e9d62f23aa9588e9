/*
 * Stand-in for the tag manager's protocol buffer runtime, which no registry serves: what a parse
 * throws for bytes that are not a whole message. It carries the message as far as it was read.
 */
package com.google.tagmanager.protobuf;

import java.io.IOException;

import unnamed.MessageLite;

public class InvalidProtocolBufferException extends IOException {
	private MessageLite unfinishedMessage;

	public InvalidProtocolBufferException(String description) {
		super(description);
	}

	public InvalidProtocolBufferException setUnfinishedMessage(MessageLite message) {
		unfinishedMessage = message;
		return this;
	}

	public MessageLite getUnfinishedMessage() {
		return unfinishedMessage;
	}
}
