package unnamed;

import com.mivenor.purposedriven.rss.RSSFault;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

/**
 * Parses an RSS document with RssHandler; element names are matched with their prefixes, so the
 * parser is not namespace-aware.
 */
final class RssFeedParser implements FeedParser {
	private final ParserConfig config;

	RssFeedParser(ParserConfig config) {
		this.config = config;
	}

	@Override
	public RssFeed parse(InputStream input) {
		RssHandler handler = new RssHandler(config);
		try {
			SAXParserFactory.newInstance().newSAXParser().parse(input, handler);
		} catch (RSSFault e) {
			throw e;
		} catch (Exception e) {
			throw new RSSFault(e);
		}
		return handler.getChannel();
	}
}
