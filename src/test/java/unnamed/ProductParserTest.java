/*
 * Checks that `ProductParser` reads a plist of products and keeps a newline that sits inside a
 * product's summary string.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.mivenor.purposedriven.bean.Product;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

public class ProductParserTest {

	@Test
	public void aTextThatSpansLinesKeepsItsLineBreaks() {
		// The root dict maps a category name to an array of product dicts, and each dict here has
		// a summary and an empty `chapterInfo`.
		String plist = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<plist version=\"1.0\"><dict>"
				+ "<key>Spiritual Growth Studies</key><array><dict><key>summary</key><string>Grow in\nfaith</string>"
				+ "<key>chapterInfo</key><array/></dict></array></dict></plist>";
		Product product = (Product) ProductParser.parseProducts(new ByteArrayInputStream(plist.getBytes(StandardCharsets.UTF_8))).get(0);
		assertEquals("Grow in\nfaith", product.getSummary());
	}
}
