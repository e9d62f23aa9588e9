/*
 * Callback receiving an element's collected text when its end tag arrives.
 */
package unnamed;

interface TextHandler extends ElementHandler {
	void handleText(String s);
}
