/*
 * Parses feed dates given as weekday, day, month name, year and time, in US English and the fixed
 * time zone set before each parse.
 */
package unnamed;

import com.mivenor.purposedriven.rss.RSSFault;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

final class RssDateParser {
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.US);

	static Date parseDate(String dateString) {
		try {
			dateFormat.setTimeZone(TimeZone.getTimeZone("GMT-7"));
			// The last character of the input is dropped before parsing; an empty string throws
			// StringIndexOutOfBoundsException, not RSSFault.
			String string = dateString.substring(0, dateString.length()-1);
			return dateFormat.parse(string);
		} catch (ParseException e) {
			throw new RSSFault(e);
		}
	}
}
