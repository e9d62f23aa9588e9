package unnamed;

/**
 * Adds no members of its own to MessageLiteOrBuilder; the builder implements it.
 */
public interface ResolvedFunctionCallOrBuilder extends MessageLiteOrBuilder {
}
