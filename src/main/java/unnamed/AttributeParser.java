/*
 * Reads a named attribute as an int: -1 when it is absent, NumberFormatException when it is not
 * numeric.
 */
package unnamed;

import org.xml.sax.Attributes;

final class AttributeParser {
	static int getIntAttribute(Attributes attrs, String attrName) {
		String value = attrs.getValue(attrName);
		return value != null ? Integer.parseInt(value) : -1;
	}
}
