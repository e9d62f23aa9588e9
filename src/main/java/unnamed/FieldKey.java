package unnamed;

/**
 * The key of a message's field in a field map: fields are ordered by their number, and a
 * repeated field holds a list.
 */
public interface FieldKey extends Comparable {
	boolean isRepeated();
}
