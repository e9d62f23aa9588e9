package unnamed;

/**
 * A built protocol buffer message.
 */
public interface MessageLite extends MessageLiteOrBuilder {
}
