/*
 * Callback for elements read from their start-tag attributes, not their text.
 */
package unnamed;

import org.xml.sax.Attributes;

interface AttributeHandler extends ElementHandler {
	void handleAttributes(Attributes attrs);
}
