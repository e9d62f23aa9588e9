/*
 * Stand-in for the xmlwise library's parse error, which no registry serves: thrown by Plist.fromXml when
 * the text is not a property list.
 */
package xmlwise;

public class XmlParseException extends Exception {

	public XmlParseException(String message, Throwable cause) {
		super(message, cause);
	}
}
