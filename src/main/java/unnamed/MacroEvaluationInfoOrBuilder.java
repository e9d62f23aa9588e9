package unnamed;

/**
 * Adds no members of its own to MessageLiteOrBuilder; the builder implements it.
 */
public interface MacroEvaluationInfoOrBuilder extends MessageLiteOrBuilder {
}
