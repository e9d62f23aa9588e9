/*
 * Sets up a file download for the fragment: it installs a new FileDownloader for the given URL and
 * target file, sizes the progress bar from the playback controller's fileSize, and starts the
 * download with a DownloadProgressListener. Any exception along the way becomes a message with
 * what = -1 and an "error" string, sent to the fragment's handler.
 */
package unnamed;

import android.os.Message;

import com.mivenor.purposedriven.activity.PDMyStudiesDetailFragment;

import java.io.File;

public final class DownloadRunnable implements Runnable {
    final PDMyStudiesDetailFragment fragment;
    private final File destFile;
    private final String url;

    public DownloadRunnable(PDMyStudiesDetailFragment paramPDMyStudiesDetailFragment, String paramString , File destFile) {
        this.fragment = paramPDMyStudiesDetailFragment;
        this.url = paramString;
        this.destFile = destFile;
    }

    @Override
    public final void run() {
        try {
            PDMyStudiesDetailFragment.setDownloader(this.fragment, new FileDownloader(this.fragment, url, destFile));
            int fileSize = PDMyStudiesDetailFragment.getPlaybackController(this.fragment).fileSize;
            // The bar's max is the file size, which VideoPlayerHandler compares against the
            // progress to detect completion.
            PDMyStudiesDetailFragment.getDownloadProgress(this.fragment).setMax(fileSize);
            PDMyStudiesDetailFragment.getPlaybackController(this.fragment).download(new DownloadProgressListener(this));
            return;
        } catch (Exception e) {
            // Errors are reported as a message rather than thrown, so whoever calls run never sees
            // the exception.
            Message message = new Message();
            message.what = -1;
            message.getData().putString("error", "DownLoad Fail");
            PDMyStudiesDetailFragment.getHandler(this.fragment).sendMessage(message);
        }
    }
}
