/*
 * Parses element text as a date and stores it on the current item or the channel; text that fails
 * to parse throws RSSFault.
 */
package unnamed;

import java.util.Date;

final class PubDateHandler implements TextHandler {

	final RssHandler parser;

	PubDateHandler(RssHandler rssHandler) {
		parser = rssHandler;
	}

	@Override
	public final void handleText(String text) {
		Date date = RssDateParser.parseDate(text);
		if (parser.currentItem == null)
			parser.channel.pubDate = date;
		else
			parser.currentItem.pubDate = date;
	}
}
