/*
 * Runnable that moves the activity's reader view to a stored zero-based page index and passes the
 * next number to postPageIndex. It skips that call when the index is 0, so index 4 posts 5, and it
 * always finishes by sending message 7 to the activity's handler.
 */
package unnamed;

import com.mivenor.purposedriven.activity.PDSampleChapterActivity;

public final class PageIndexRunnable implements Runnable
{
	final PDSampleChapterActivity activity;

	private final int pageIndex;

	public PageIndexRunnable(PDSampleChapterActivity pdSampleChapterActivity, int pageIndex)
	{
		this.activity = pdSampleChapterActivity;
		this.pageIndex = pageIndex;
	}

	@Override
	public final void run()
	{
		PDSampleChapterActivity.getReaderView(activity).setDisplayedViewIndex(pageIndex);
		if (pageIndex != 0)
		{
			activity.postPageIndex(pageIndex + 1);
		}
		PDSampleChapterActivity.getHandler(activity).sendEmptyMessage(7);
	}
}
