package unnamed;

/**
 * The part of every builder that reads from the wire, copies itself and reports a missing required
 * field.
 */
public abstract class AbstractMessageBuilder implements MessageLiteBuilder {
	public abstract AbstractMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry);

	public abstract AbstractMessageBuilder duplicate();

	@Override
	public abstract Object clone();

	/** What build() throws for a message with a required field unset. */
	protected static RuntimeException newUninitializedMessageException(MessageLite message) {
		return new IllegalStateException("Message missing required fields: " + message.getClass().getSimpleName());
	}
}
