package unnamed;

/**
 * Finds an enum's value by its wire number; null for a number it does not know.
 */
public interface EnumLiteMap {
	EnumLite findValueByNumber(int number);
}
