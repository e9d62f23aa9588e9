package unnamed;

/**
 * A message builder: it reads fields from the wire and builds the message, with or without the
 * required-field check.
 */
public interface MessageLiteBuilder extends MessageLiteOrBuilder, Cloneable {
	MessageLiteBuilder readFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry);

	MessageLite buildPartialMessage();

	MessageLite build();

	Object clone();
}
