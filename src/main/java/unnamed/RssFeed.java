/*
 * The channel: its own entry fields plus its items in the order they were added.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

public final class RssFeed extends RssEntry {
	public final List items;

	RssFeed() {
		super((byte) 3);
		items = new LinkedList();
	}
}
