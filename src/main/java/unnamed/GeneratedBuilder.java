package unnamed;

import com.google.tagmanager.protobuf.GeneratedMessageLite;

/**
 * The builder of a generated message: it merges another message of its type, knows its default
 * message and keeps the unknown fields it has met.
 */
public abstract class GeneratedBuilder extends AbstractMessageBuilder {
	protected ByteSequence unknownFields = ByteSequence.EMPTY;

	public abstract GeneratedBuilder mergeFrom(GeneratedMessageLite message);

	public abstract GeneratedMessageLite defaultInstance();

	public abstract GeneratedBuilder copy();
}
