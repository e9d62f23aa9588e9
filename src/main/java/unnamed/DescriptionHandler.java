package unnamed;

final class DescriptionHandler implements TextHandler {

	final RssHandler parser;

	DescriptionHandler(RssHandler rssHandler) {
		parser = rssHandler;
	}

	@Override
	public final void handleText(String text) {
		// Outside an item the description belongs to the channel.
		if (parser.currentItem == null)
			parser.channel.description = text;
		else
			parser.currentItem.description = text;
	}
}
