/*
 * Stores element text as the title of the current item, or of the channel when no item is open.
 */
package unnamed;

final class TitleHandler implements TextHandler {

	final RssHandler parser;

	TitleHandler(RssHandler rssHandler) {
		parser = rssHandler;
	}

	@Override
	public final void handleText(String text) {
		if (parser.currentItem == null)
			parser.channel.title = text;
		else
			parser.currentItem.title = text;
	}
}
