/*
 * Contract for turning an input stream into an RssFeed.
 */
package unnamed;

import java.io.InputStream;

public interface FeedParser {
	RssFeed parse(InputStream input);
}
