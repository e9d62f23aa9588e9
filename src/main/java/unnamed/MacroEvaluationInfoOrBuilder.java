package unnamed;

/**
 * Adds no members of its own to hz; the builder implements it.
 */
public interface MacroEvaluationInfoOrBuilder extends hz {
}
