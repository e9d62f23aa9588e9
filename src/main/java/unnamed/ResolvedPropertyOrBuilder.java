package unnamed;

/**
 * Adds no members of its own to hz; the builder implements it.
 */
public interface ResolvedPropertyOrBuilder extends hz {
}
