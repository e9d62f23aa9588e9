/*
 * Runnable that the sample chapter handler posts one second into every code 7 refresh. It sends
 * message 1 to the app's main handler, hides the loading overlay, and re-enables the session text,
 * session button, chapter list button and app input. Those are the controls that the handler's
 * cases 2 and 5 disable.
 */
package unnamed;

import android.view.View;

import com.mivenor.purposedriven.activity.PDSampleChapterActivity;

final class RestoreViewsRunnable implements Runnable
{
	final SampleChapterHandler handler;

	RestoreViewsRunnable(SampleChapterHandler sampleChapterHandler)
	{
		handler = sampleChapterHandler;
	}

	@Override
	public final void run()
	{
		PDSampleChapterActivity.getApp(handler.activity).getMainHandler().sendEmptyMessage(1);
		PDSampleChapterActivity.getLoadingOverlay(handler.activity).setVisibility(View.GONE);
		PDSampleChapterActivity.getSessionText(handler.activity).setEnabled(true);
		PDSampleChapterActivity.getSessionButton(handler.activity).setEnabled(true);
		PDSampleChapterActivity.getChapterListButton(handler.activity).setEnabled(true);
		PDSampleChapterActivity.getApp(handler.activity).setInputEnabled(true);
	}
}
