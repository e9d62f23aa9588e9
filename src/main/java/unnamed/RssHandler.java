/*
 * SAX callbacks that build one RssFeed from feed XML. startElement picks a handler by qualified
 * element name; text handlers get the characters collected until the matching end tag, and
 * attribute handlers are called at once. Each handler writes into currentItem while an item
 * element is open, otherwise into channel. An item's end tag appends it to channel.items and
 * clears currentItem.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

final class RssHandler extends DefaultHandler {
	private ElementHandler currentHandler;

	private StringBuilder textBuffer;

	private final ParserConfig config;

	private final Map handlers;

	private final ElementHandler titleHandler = new TitleHandler(this);

	private final ElementHandler descriptionHandler = new DescriptionHandler(
			this);

	private final ElementHandler authorHandler = new AuthorHandler(this);
	
	private final ElementHandler contentHandler = new ContentHandler(this);

	private final ElementHandler pubDateHandler = new PubDateHandler(this);

	private final ElementHandler categoryHandler = new CategoryHandler(this);

	private final ElementHandler thumbnailHandler = new ThumbnailHandler(this);

	final RssFeed channel = new RssFeed();

	RssItem currentItem;

	RssHandler(ParserConfig config) {
		this.config = config;
		// Keys are qualified names as passed in startElement's name argument; the text of
		// a10:content is routed to the author handler.
		handlers = new HashMap(8);
		handlers.put("title", titleHandler);
		handlers.put("description", descriptionHandler);
		handlers.put("a10:content", authorHandler);
		handlers.put("category", categoryHandler);
		handlers.put("pubDate", pubDateHandler);
		handlers.put("media:thumbnail", thumbnailHandler);
	}

	final RssFeed getChannel() {
		return channel;
	}

	@Override
	public final void startElement(String uri, String localName, String name,
			Attributes attrs) {
		// Any unmapped name, item included, leaves currentHandler null so stray text is not
		// captured.
		currentHandler = (ElementHandler) handlers.get(name);
		if (currentHandler == null) {
			if ("item".equals(name))
				currentItem = new RssItem(config.categoryCapacity,
						config.mediaCapacity);
			return;
		}
		if (currentHandler instanceof AttributeHandler)
			((AttributeHandler) currentHandler).handleAttributes(attrs);
		else
			textBuffer = new StringBuilder();
	}

	@Override
	public final void endElement(String uri, String localName, String qName) {
		// Text is delivered only if a mapped text element started a buffer; attribute elements and
		// other tags fall through to the item check.
		if (isCapturingText()) {
			((TextHandler) currentHandler).handleText(textBuffer.toString());
			textBuffer = null;
		} else if ("item".equals(qName)) {
			channel.items.add(currentItem);
			currentItem = null;
		}
	}

	@Override
	public final void characters(char[] ch, int start, int length) {
		if (isCapturingText())
			textBuffer.append(ch, start, length);
	}

	private boolean isCapturingText() {
		return textBuffer != null && currentHandler != null;
	}
}
