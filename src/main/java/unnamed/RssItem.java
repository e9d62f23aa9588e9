/*
 * A feed item adding content text and a thumbnail list sized by configuration.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class RssItem extends RssEntry {
	String content;

	final List thumbnails;

	RssItem(byte categoryCapacity, byte thumbnailCapacity) {
		super(categoryCapacity);
		thumbnails = new ArrayList(thumbnailCapacity);
	}
}
