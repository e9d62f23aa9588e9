package unnamed;

/**
 * Declares no accessors of its own.
 */
public interface OptionalResourceOrBuilder extends MessageLiteOrBuilder {
}
