/*
 * Downloads one URL into a file with three threads, each responsible for a fixed block, and
 * resumes from byte counts saved in SQLite. The constructor probes the server for the size and
 * file name, records the download in download_pdf and loads any saved per-thread counts. download
 * then starts threads for unfinished blocks, polls them, restarts failed ones and reports
 * progress. Threads share the progress map, the downloaded total and saveProgress through this
 * object. Call download only after the constructor succeeds, since it relies on fileSize, file and
 * blockSize set there.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FileDownloader {
	private Context context;
	private DownloadDao dao;
	/**
	 * Content length reported by the server; the constructor rejects zero or negative values.
	 */
	public int fileSize;
	/**
	 * Three slots, one per block; a null slot has no thread to watch.
	 */
	public DownloadThread[] threads;
	private File file;
	private String url;
	private int blockSize;
	/**
	 * Running byte total across threads, seeded from saved progress and grown by addDownloaded.
	 */
	private int downloaded;

	public FileDownloader(Context context, String url, File file) {
		downloaded = 0;
		fileSize = 0;
		progress = new ConcurrentHashMap();
		cleanupOnFinish = true;
		downloading = true;
		try {
			this.context = context;
			this.url = url;
			dao = new DownloadDao(this.context);
			URL url1 = new URL(this.url);
			// Here file names the target folder; the real file is created inside it once the name
			// is known.
			if (!file.exists())
				file.mkdirs();
			threads = new DownloadThread[3];
			HttpURLConnection httpurlconnection = (HttpURLConnection) url1
					.openConnection();
			httpurlconnection.setConnectTimeout(5000);
			httpurlconnection.setRequestMethod("GET");
			httpurlconnection
					.setRequestProperty(
							"Accept",
							"image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
			httpurlconnection.setRequestProperty("Accept-Language", "zh-CN");
			httpurlconnection.setRequestProperty("Referer", url);
			httpurlconnection.setRequestProperty("Charset", "UTF-8");
			httpurlconnection
					.setRequestProperty(
							"User-Agent",
							"Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.2; Trident/4.0; .NET CLR 1.1.4322; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30; .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)");
			httpurlconnection.setRequestProperty("Connection", "Keep-Alive");
			httpurlconnection.connect();
			// A status other than 200, a missing length, or any other failure here ends as the
			// RuntimeException from the outer catch, so callers only ever see that one message.
			if (httpurlconnection.getResponseCode() == 200) {
				fileSize = httpurlconnection.getContentLength();
				if (fileSize <= 0)
					throw new RuntimeException("Unkown file size ");
				String name = this.url;
				Integer integer = Integer.valueOf(fileSize);
				Integer integer1 = Integer.valueOf(-1);
				SQLiteDatabase sqlitedatabase = dao.helper
						.getWritableDatabase();
				// Records the size with complete set to -1, so getPdfSize and getCompleteStatus
				// can answer before the download finishes.
				sqlitedatabase.beginTransaction();
				try {
					sqlitedatabase
							.execSQL(
									"insert into download_pdf(download,pdf_size,complete) values(?,?,?)",
									new Object[] { name, integer, integer1 });
					sqlitedatabase.setTransactionSuccessful();
				} finally {
					sqlitedatabase.endTransaction();
				}
				sqlitedatabase.close();
				String s = getFileName(httpurlconnection);
				this.file = new File(file, s);
				// Saved counts from an earlier run, keyed by thread id 1 to 3, are copied into
				// progress.
				Map map = dao.queryProgress(url);
				if (map.size() > 0) {
					java.util.Map.Entry entry;
					for (Iterator iterator = map.entrySet().iterator(); iterator
							.hasNext(); progress.put(entry.getKey(),
							entry.getValue()))
						entry = (java.util.Map.Entry) iterator.next();

				}
				// Example: 10 bytes over 3 threads gives 4 per block (10 % 3 is 1, so 10 / 3 + 1);
				// 9 bytes gives exactly 3.
				blockSize = fileSize % threads.length != 0 ? 1 + fileSize
						/ threads.length
						: fileSize / threads.length;
				// Only a full set of three saved counts is used; their sum becomes the resume
				// total, otherwise downloaded stays 0.
				if (progress.size() == threads.length) {
					for (int i = 0; i < threads.length; i++) {
						int k = downloaded;
						downloaded = k
								+ ((Integer) progress.get(Integer.valueOf(i + 1)))
										.intValue();
					}

				}
				return;
			} else {
				throw new RuntimeException("server no response ");
			}
		} catch (Exception exception) {
			throw new RuntimeException("don't connection this url");
		}
	}

	/**
	 * Synchronized so additions from several download threads to the shared total are not lost.
	 */
	protected final synchronized void addDownloaded(int i) {
		downloaded = downloaded + i;
	}

	/**
	 * Writes every thread's current count with UPDATE, so it only changes rows already inserted by
	 * the insertProgress call in download.
	 */
	protected final synchronized void saveProgress() {
		SQLiteDatabase sqlitedatabase = dao.helper.getWritableDatabase();
		sqlitedatabase.beginTransaction();
		try {
			for (Object object : progress.entrySet()) {
				Map.Entry entry = (Map.Entry) object;
				sqlitedatabase.execSQL(
						"update filedownlog set downlength=? where downpath=? and threadid=?",
						new Object[] { entry.getValue(), url, entry.getKey() });
			}
			sqlitedatabase.setTransactionSuccessful();
		} finally {
			sqlitedatabase.endTransaction();
		}
		sqlitedatabase.close();
	}

	/**
	 * Takes the text after the URL's last slash, e.g. .../docs/a.pdf gives a.pdf. Only when that
	 * is blank, as for a URL ending in '/', are the response headers scanned for a
	 * content-disposition filename, and a random .tmp name is used when none is found.
	 */
	private String getFileName(HttpURLConnection httpurlconnection) {
		String s = url.substring(1 + url.lastIndexOf('/'));
		if (s == null || "".equals(s.trim())) {
			// getHeaderField returns null past the last header, which ends the scan.
			for (int i = 0;; i++) {
				String header = httpurlconnection.getHeaderField(i);
				if (header == null)
					return UUID.randomUUID() + ".tmp";
				// the status line has no header key
				String key = httpurlconnection.getHeaderFieldKey(i);
				if (key == null || !"content-disposition".equals(key.toLowerCase()))
					continue;
				Matcher matcher = Pattern
						.compile(".*filename=(.*)").matcher(header.toLowerCase());
				if (matcher.find())
					return baseName(matcher.group(1));
			}
		}
		return baseName(s);
	}

	// Keeps only the last path segment so the file is created in the download folder.
	private static String baseName(String name) {
		// A name carrying a path such as dir/a.pdf becomes a.pdf; an empty result, "." or ".."
		// gets a random .tmp name instead.
		String s = name.substring(1 + Math.max(name.lastIndexOf('/'),
				name.lastIndexOf('\\'))).trim();
		if (s.length() == 0 || ".".equals(s) || "..".equals(s))
			return UUID.randomUUID() + ".tmp";
		return s;
	}

	/**
	 * Preallocates the file to fileSize so each thread can write its block at its own offset,
	 * starts the threads, then blocks the caller until all are done and returns the final byte
	 * total. Any failure is rethrown as an Exception with the message "file download fail".
	 */
	public final int download(ProgressListener progresslistener) {
		try {
			try {
				RandomAccessFile randomaccessfile = new RandomAccessFile(file, "rw");
				try {
					if (fileSize > 0)
						randomaccessfile.setLength(fileSize);
				} finally {
					randomaccessfile.close();
				}
				URL url1 = new URL(url);
				// Without a saved count for every thread, all counts restart at 0 under ids 1 to
				// 3.
				if (progress.size() != threads.length) {
					progress.clear();
					for (int i = 0; i < threads.length; i++) {
						Map map = progress;
						Integer integer = Integer.valueOf(i + 1);
						Integer integer1 = Integer.valueOf(0);
						map.put(integer, integer1);
					}

				}
				// Records the starting counts for this URL before the threads start, so their
				// progress saves never meet this write.
				dao.insertProgress(url, progress);
				for (int j = 0; j < threads.length; j++) {
					int l = ((Integer) progress.get(Integer.valueOf(j + 1)))
							.intValue();
					// A thread whose saved count has reached blockSize has finished its block and
					// gets a null slot; no thread starts once the saved total covers the file.
					if (l < blockSize && downloaded < fileSize) {
						threads[j] = new DownloadThread(this, url1, file,
								blockSize, ((Integer) progress.get(j + 1))
										.intValue(), j + 1);
						threads[j].setPriority(7);
						threads[j].start();
					} else {
						threads[j] = null;
					}
				}

				// Each pass sleeps 900 ms, then keeps the loop alive only if some slot still holds
				// an unfinished thread. Because every pass rewrites downloading, clearing it from
				// outside stops the loop only if that is seen at the loop check.
				while (downloading) {
					Thread.sleep(900L);
					downloading = false;
					for (int k = 0; k < threads.length; k++) {
						if (threads[k] == null || threads[k].isFinished())
							continue;
						downloading = true;
						// a thread reporting -1 has failed and is restarted
						if (threads[k].getDownloadedLength() != -1L)
							continue;
						threads[k] = new DownloadThread(this, url1, file,
								blockSize, ((Integer) progress.get(k + 1))
										.intValue(), k + 1);
						threads[k].setPriority(7);
						threads[k].start();
					}

					// The listener, when given, receives the running total after every pass, not
					// only at the end.
					if (progresslistener != null)
						progresslistener.onProgress(downloaded);
				}

				// With cleanupOnFinish set, saved per-thread counts are deleted and the URL is
				// marked complete with 1, so a later run starts fresh.
				if (cleanupOnFinish) {
					SQLiteDatabase sqlitedatabase = dao.helper.getWritableDatabase();
					sqlitedatabase.execSQL("delete from filedownlog where downpath=?",
							new Object[] { url });
					sqlitedatabase.close();
					Integer complete = Integer.valueOf(1);
					SQLiteDatabase sqlitedatabase1 = dao.helper.getWritableDatabase();
					sqlitedatabase1.beginTransaction();
					try {
						sqlitedatabase1.execSQL(
								"update download_pdf set complete=? where download=?",
								new Object[] { complete, url });
						sqlitedatabase1.setTransactionSuccessful();
					} finally {
						sqlitedatabase1.endTransaction();
					}
					sqlitedatabase1.close();
				}
			} catch (Exception exception) {
				throw new Exception("file download fail");
			}
			return downloaded;
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Thread id (1 to 3) to bytes written by that thread; a ConcurrentHashMap, read by
	 * saveProgress and the polling loop.
	 */
	Map progress;
	/**
	 * When true, the default, a finished download clears its saved counts and marks itself
	 * complete.
	 */
	public boolean cleanupOnFinish;
	/**
	 * Starts true; the polling loop in download runs while it stays true.
	 */
	public boolean downloading;
}
