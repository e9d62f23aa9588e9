/*
 * Fetches a feed URL with HTTP GET and hands the response body to a FeedParser, returning the
 * RssFeed it builds. One HttpClient is reused for every fetch until close shuts its connection
 * manager down.
 */
package unnamed;

import com.mivenor.purposedriven.rss.RSSFault;
import com.mivenor.purposedriven.rss.RSSReaderException;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public final class RssReader implements Closeable {
	private final HttpClient httpClient;

	private final FeedParser parser;

	private RssReader(HttpClient httpClient, FeedParser parser) {
		this.httpClient = httpClient;
		this.parser = parser;
	}

	public RssReader() {
		// Default setup: a new DefaultHttpClient and an RssFeedParser using the default
		// ParserConfig sizes.
		this(new DefaultHttpClient(), new RssFeedParser(new ParserConfig()));
	}

	/**
	 * A non-200 reply throws RSSReaderException with its code and reason, its body read so the
	 * connection is free again; I/O errors become RSSFault. The stream is closed even when
	 * parsing fails.
	 */
	public final RssFeed fetch(String link) {
		try {
			HttpGet httpGet = new HttpGet(link);
			InputStream inputStream = null;
			try {
				HttpResponse httpResponse = httpClient.execute(httpGet);
				StatusLine statusLine = httpResponse.getStatusLine();
				if (statusLine.getStatusCode() != 200) {
					EntityUtils.consume(httpResponse.getEntity());
					throw new RSSReaderException(statusLine.getStatusCode(),
							statusLine.getReasonPhrase());
				}
				inputStream = httpResponse.getEntity().getContent();
				return parser.parse(inputStream);
			} catch (ClientProtocolException e) {
				throw new RSSFault(e);
			} catch (IOException e) {
				throw new RSSFault(e);
			} finally {
				StreamUtil.closeQuietly(inputStream);
			}
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	@Override
	public final void close() {
		// Releases the connections of the one client that every fetch of this reader uses.
		httpClient.getConnectionManager().shutdown();
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
