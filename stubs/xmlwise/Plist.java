/*
 * Stand-in for the xmlwise library's plist reader, which no registry serves. The parsing is handed
 * to dd-plist; the result is turned into the plain Java values that the app's callers cast to:
 * dictionaries as HashMap, arrays as ArrayList, integers as Integer, other values as String.
 */
package xmlwise;

import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSNumber;
import com.dd.plist.NSObject;
import com.dd.plist.PropertyListParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class Plist {

	private Plist() {
	}

	/** Parses an XML property list and returns its root as plain Java values. */
	public static Object fromXml(String xml) throws XmlParseException {
		try {
			return toJava(PropertyListParser.parse(xml.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new XmlParseException("Invalid plist: " + e.getMessage(), e);
		}
	}

	private static Object toJava(NSObject object) {
		if (object instanceof NSDictionary) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			for (Map.Entry<String, NSObject> entry : ((NSDictionary) object).entrySet()) {
				map.put(entry.getKey(), toJava(entry.getValue()));
			}
			return map;
		}
		if (object instanceof NSArray) {
			ArrayList<Object> list = new ArrayList<Object>();
			for (NSObject element : ((NSArray) object).getArray()) {
				list.add(toJava(element));
			}
			return list;
		}
		if (object instanceof NSNumber && ((NSNumber) object).isInteger()) {
			return Integer.valueOf(((NSNumber) object).intValue());
		}
		return object == null ? null : object.toJavaObject().toString();
	}
}
