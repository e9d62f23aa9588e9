package unnamed;

/**
 * A protocol buffer enum value with its wire number.
 */
public interface EnumLite {
	int getNumber();
}
