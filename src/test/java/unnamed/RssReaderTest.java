/*
 * Runs a local `ContentServer` over `stubs/server/data`. It checks that a missing feed surfaces as
 * `RSSReaderException` with status 404, and that the same reader then fetches a three-item feed,
 * so one failed fetch does not spoil later ones.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.mivenor.purposedriven.rss.RSSReaderException;

import org.junit.Test;

import java.io.File;

import server.ContentServer;

public class RssReaderTest {

	@Test
	public void aMissingFeedIsAnErrorAndTheReaderFetchesAgainAfterIt() throws Exception {
		ContentServer server = new ContentServer(new File("stubs/server/data"));
		RssReader reader = new RssReader();
		try {
			reader.fetch(server.url() + "/missing.xml");
			fail();
		} catch (Exception e) {
			// Any other exception type fails this cast with `ClassCastException`, which fails the
			// test.
			assertEquals(404, ((RSSReaderException) e).getStatus());
		}
		assertEquals(3, reader.fetch(server.url() + "/dailyhope.xml").items.size());
		reader.close();
		server.stop();
	}
}
