/*
 * Checks the SAX handlers. `PageHandler` turns page layout XML into `Page`, `Text` and `Token`
 * beans, and `WidgetPageHandler` turns widget XML into a `WidgetPage` with `Input` and `Link`
 * beans. Each test runs an inline XML string through the JDK's SAX parser into a handler and then
 * reads the handler's finished page.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.mivenor.purposedriven.bean.Input;
import com.mivenor.purposedriven.bean.Link;
import com.mivenor.purposedriven.bean.Page;
import com.mivenor.purposedriven.bean.Text;
import com.mivenor.purposedriven.bean.Token;
import com.mivenor.purposedriven.bean.WidgetPage;

import org.junit.Test;
import org.xml.sax.helpers.DefaultHandler;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.SAXParserFactory;

/** The page layout and widget XML, read as the reader's handler reads them. */
public class PageHandlerTest {

	/**
	 * The string is encoded as UTF-8 bytes, which matches the parser's default when no declaration
	 * is given.
	 */
	private static void parse(String xml, DefaultHandler handler) throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// With namespace awareness on, `startElement` receives a local name as well as the
		// qualified one; without it the local name may be empty.
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), handler);
	}

	@Test
	public void aLayoutPageHoldsItsLinesAndTheirWords() throws Exception {
		PageHandler handler = new PageHandler(new PageLayoutData());
		// Two TEXT lines: the first holds "Grow" and "in" with a bare space between the tokens,
		// the second holds "faith". The asserts check that attributes become floats or an
		// `Integer`, and that the space creates no extra token.
		parse("<PAGE width=\"612\" height=\"792\" number=\"3\">"
				+ "<TEXT width=\"100\" height=\"20\" x=\"72\" y=\"100\"><TOKEN width=\"48\" height=\"20\" x=\"72\" y=\"100\">Grow</TOKEN>"
				+ " <TOKEN width=\"24\" height=\"20\" x=\"130\" y=\"100\">in</TOKEN></TEXT>"
				+ "<TEXT width=\"60\" height=\"20\" x=\"72\" y=\"140\"><TOKEN width=\"60\" height=\"20\" x=\"72\" y=\"140\">faith</TOKEN></TEXT></PAGE>", handler);
		Page page = handler.getPage();
		assertEquals(612f, page.getWidth(), 0f);
		assertEquals(Integer.valueOf(3), page.getNumber());
		assertEquals(2, page.getTexts().size());
		Text first = (Text) page.getTexts().get(0);
		assertEquals(2, first.getTokens().size());
		Token in = (Token) first.getTokens().get(1);
		assertEquals("in", in.getValue());
		assertEquals(130f, in.getX(), 0f);
		assertEquals(140f, ((Text) page.getTexts().get(1)).getY(), 0f);
	}

	@Test
	public void aTokensTextInSeveralPiecesIsKeptWhole() throws Exception {
		PageHandler handler = new PageHandler(new PageLayoutData());
		// A SAX parser may deliver "Faith", "&" and "Hope" in separate `characters` calls, so the
		// handler must join the pieces before it sets the token value.
		parse("<PAGE width=\"612\" height=\"792\" number=\"1\"><TEXT width=\"100\" height=\"20\" x=\"72\" y=\"100\">"
				+ "<TOKEN width=\"48\" height=\"20\" x=\"72\" y=\"100\">Faith&amp;Hope</TOKEN></TEXT></PAGE>", handler);
		assertEquals("Faith&Hope", ((Token) ((Text) handler.getPage().getTexts().get(0)).getTokens().get(0)).getValue());
	}

	@Test
	public void aWidgetPageHoldsItsInputsAndLinks() throws Exception {
		// Both inputs are self-closing elements, and the link's `des` and `type` attributes are
		// kept as strings ("2" and "page").
		WidgetPageHandler handler = new WidgetPageHandler(new WidgetLayoutData());
		parse("<PAGE><INPUT width=\"300\" height=\"30\" x=\"72\" y=\"200\"/><INPUT width=\"300\" height=\"18\" x=\"72\" y=\"260\"/>"
				+ "<LINK width=\"100\" height=\"20\" x=\"72\" y=\"740\" des=\"2\" type=\"page\"/></PAGE>", handler);
		WidgetPage page = handler.getWidgetPage();
		assertEquals(2, page.getInputs().size());
		assertEquals(18f, ((Input) page.getInputs().get(1)).getHeight(), 0f);
		Link link = (Link) page.getLinks().get(0);
		assertEquals("2", link.getDes());
		assertEquals("page", link.getType());
	}
}
