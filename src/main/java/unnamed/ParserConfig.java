/*
 * Holds initial list sizes: 3 for categories and 2 for thumbnails.
 */
package unnamed;

public final class ParserConfig {
	final byte categoryCapacity;

	final byte mediaCapacity;

	public ParserConfig() {
		categoryCapacity = 3;
		mediaCapacity = 2;
	}
}
