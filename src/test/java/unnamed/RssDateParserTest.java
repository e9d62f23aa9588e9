package unnamed;

import static org.junit.Assert.assertEquals;

import com.mivenor.purposedriven.rss.RSSFault;

import org.junit.Test;

public class RssDateParserTest {

	@Test
	public void readsTheFeedsDateFormInGmtMinusSeven() {
		// 07:00 at GMT-7 is 14:00 UTC; the last character (the zone letter) is dropped.
		assertEquals(1420466400000L, RssDateParser.parseDate("Mon, 05 Jan 2015 07:00:00 Z").getTime());
	}

	@Test(expected = RSSFault.class)
	public void anotherFormIsAFault() {
		RssDateParser.parseDate("2015-01-05T07:00:00Z");
	}
}
