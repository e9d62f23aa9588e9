/*
 * Tests an int value two ways: whether it is accepted or rejected.
 */
package unnamed;

interface IntFilter {
	boolean accepts(int value);
	boolean rejects(int value);
}
