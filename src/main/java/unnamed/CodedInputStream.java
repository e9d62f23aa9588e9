package unnamed;

import com.google.tagmanager.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Reads a message's fields from the protocol buffer wire format; the decoding is protobuf-java's.
 * A read that fails (truncated or malformed bytes) throws InvalidProtocolBufferException.
 */
public final class CodedInputStream {
	private final com.google.protobuf.CodedInputStream input;

	private CodedInputStream(com.google.protobuf.CodedInputStream input) {
		this.input = input;
	}

	public static CodedInputStream newInstance(byte[] bytes) {
		return new CodedInputStream(com.google.protobuf.CodedInputStream.newInstance(bytes));
	}

	/** The next field's tag, or 0 at the end of the message. */
	public int readTag() throws InvalidProtocolBufferException {
		try {
			return input.readTag();
		} catch (IOException e) {
			throw new InvalidProtocolBufferException(e.getMessage());
		}
	}

	public int readInt32() throws InvalidProtocolBufferException {
		try {
			return input.readInt32();
		} catch (IOException e) {
			throw new InvalidProtocolBufferException(e.getMessage());
		}
	}

	public boolean readBool() throws InvalidProtocolBufferException {
		try {
			return input.readBool();
		} catch (IOException e) {
			throw new InvalidProtocolBufferException(e.getMessage());
		}
	}

	public float readFloat() throws InvalidProtocolBufferException {
		try {
			return input.readFloat();
		} catch (IOException e) {
			throw new InvalidProtocolBufferException(e.getMessage());
		}
	}

	public String readString() throws InvalidProtocolBufferException {
		try {
			return input.readString();
		} catch (IOException e) {
			throw new InvalidProtocolBufferException(e.getMessage());
		}
	}

	/** Reads an embedded message with the message's own parser. */
	public Object readMessage(AbstractParser parser, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
		int limit;
		try {
			limit = input.pushLimit(input.readRawVarint32());
		} catch (IOException e) {
			throw new InvalidProtocolBufferException(e.getMessage());
		}
		Object message = parser.parsePartialFrom(this, registry);
		input.popLimit(limit);
		return message;
	}

	/** Skips a field this reader does not know. */
	public void skipField(int tag) throws InvalidProtocolBufferException {
		try {
			input.skipField(tag);
		} catch (IOException e) {
			throw new InvalidProtocolBufferException(e.getMessage());
		}
	}
}
