package unnamed;

import android.os.Message;

import com.mivenor.purposedriven.activity.PDMyStudiesDetailFragment;

/**
 * Sends the download's progress to the detail screen's handler as message 1 with "size".
 */
final class DownloadProgressListener implements ProgressListener {
	final DownloadRunnable runnable;

	DownloadProgressListener(DownloadRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void onProgress(int size) {
		Message message = new Message();
		message.what = 1;
		message.getData().putInt("size", size);
		PDMyStudiesDetailFragment.getHandler(runnable.fragment).sendMessage(message);
	}
}
