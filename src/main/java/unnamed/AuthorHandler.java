/*
 * Stores element text as the author of the current item, or of the channel when no item is open.
 */
package unnamed;

final class AuthorHandler implements TextHandler {

	final RssHandler parser;

	AuthorHandler(RssHandler rssHandler) {
		parser = rssHandler;
	}

	@Override
	public final void handleText(String text) {
		if (parser.currentItem == null)
			parser.channel.setAuthor(text);
		else
			parser.currentItem.setAuthor(text);
	}
}
