package unnamed;

/**
 * What a message and its builder both tell: the default message of their type and whether every
 * required field is set.
 */
public interface MessageLiteOrBuilder {
	MessageLite getDefaultInstanceForType();

	boolean isInitialized();
}
