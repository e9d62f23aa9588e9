package unnamed;

import android.os.Handler;

import com.mivenor.purposedriven.application.PDApplication;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Reads the devotional feed into the list, newest first, then sends 0 to the handler, or 1 when
 * the feed could not be read.
 */
public final class RecordFetcher implements Runnable {
	private final List records;
	private final Handler handler;

	public RecordFetcher(List records, Handler handler) {
		this.records = records;
		this.handler = handler;
	}

	@Override
	public void run() {
		RssReader reader = new RssReader();
		try {
			RssFeed feed = reader.fetch(PDApplication.serverUrl() + "/dailyhope.xml");
			this.records.clear();
			this.records.addAll(feed.items);
			Collections.sort(this.records, new Comparator() {
				@Override
				public int compare(Object a, Object b) {
					return ((RssItem) b).getPubDate().compareTo(((RssItem) a).getPubDate());
				}
			});
			this.handler.sendEmptyMessage(0);
		} catch (Exception e) {
			e.printStackTrace();
			this.handler.sendEmptyMessage(1);
		} finally {
			reader.close();
		}
	}
}
