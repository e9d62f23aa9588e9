/*
 * Appends element text to the categories of the current item, or of the channel when no item is
 * open; repeated elements accumulate.
 */
package unnamed;

final class CategoryHandler implements TextHandler {

	final RssHandler parser;

	CategoryHandler(RssHandler rssHandler) {
		parser = rssHandler;
	}

	@Override
	public final void handleText(String text) {
		if (parser.currentItem == null)
			parser.channel.addCategory(text);
		else
			parser.currentItem.addCategory(text);
	}
}
