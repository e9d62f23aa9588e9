/*
 * Stores element text as the current item's content; text seen outside an item is dropped.
 */
package unnamed;

final class ContentHandler implements TextHandler {

	final RssHandler parser;

	ContentHandler(RssHandler rssHandler) {
		parser = rssHandler;
	}

	@Override
	public final void handleText(String text) {
		if (parser.currentItem != null)
			parser.currentItem.content = text;
	}
}
