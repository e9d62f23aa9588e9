/*
 * Adds a ThumbnailLink to the current item from a thumbnail element's url, height and width
 * attributes; missing sizes become -1.
 */
package unnamed;

import android.net.Uri;

import org.xml.sax.Attributes;

final class ThumbnailHandler implements AttributeHandler {
	final RssHandler parser;

	ThumbnailHandler(RssHandler rssHandler) {
		parser = rssHandler;
	}

	@Override
	public final void handleAttributes(Attributes attributes) {
		// Thumbnails outside an item, or without a url, are skipped.
		if (parser.currentItem == null) {
			return;
		}
		int height = AttributeParser.getIntAttribute(attributes, "height");
		int width = AttributeParser.getIntAttribute(attributes, "width");
		String url = attributes.getValue("url");
		if (url == null) {
			return;
		}
		parser.currentItem.thumbnails.add(new ThumbnailLink(Uri.parse(url),
				height, width));
	}
}
