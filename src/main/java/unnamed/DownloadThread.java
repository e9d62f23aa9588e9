package unnamed;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one block of the file by byte range: block threadId (from 1) starts at
 * (threadId - 1) * blockSize, and the first done bytes of it are already on disk. Progress goes to
 * the FileDownloader as it arrives; a failure leaves getDownloadedLength() at -1.
 */
final class DownloadThread extends Thread {
	private final FileDownloader downloader;
	private final URL url;
	private final File file;
	private final int blockSize;
	private final int threadId;
	private int downloadedLength;
	private boolean finished = false;

	DownloadThread(FileDownloader downloader, URL url, File file, int blockSize, int done, int threadId) {
		this.downloader = downloader;
		this.url = url;
		this.file = file;
		this.blockSize = blockSize;
		this.downloadedLength = done;
		this.threadId = threadId;
	}

	@Override
	public void run() {
		if (downloadedLength >= blockSize) {
			finished = true;
			return;
		}
		try {
			int start = blockSize * (threadId - 1) + downloadedLength;
			int end = Math.min(blockSize * threadId, downloader.fileSize) - 1;
			if (start > end) {
				finished = true;
				return;
			}
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(5000);
			connection.setRequestMethod("GET");
			connection.setRequestProperty("Range", "bytes=" + start + "-" + end);
			InputStream in = connection.getInputStream();
			RandomAccessFile out = new RandomAccessFile(file, "rwd");
			out.seek(start);
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
				downloadedLength += read;
				downloader.progress.put(Integer.valueOf(threadId), Integer.valueOf(downloadedLength));
				downloader.addDownloaded(read);
				downloader.saveProgress();
			}
			out.close();
			in.close();
			finished = true;
		} catch (Exception e) {
			e.printStackTrace();
			downloadedLength = -1;
		}
	}

	boolean isFinished() {
		return finished;
	}

	/** The bytes of this block on disk, or -1 after a failure. */
	long getDownloadedLength() {
		return downloadedLength;
	}
}
