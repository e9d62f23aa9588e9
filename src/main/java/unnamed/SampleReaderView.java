/*
 * Reader view for the sample chapter screen that skips child moves while the activity has no core,
 * and ignores main-area taps and document motion by leaving those hooks empty.
 */
package unnamed;

import android.app.Activity;

import com.artifex.mupdfdemo.MuPDFReaderView;
import com.mivenor.purposedriven.activity.PDSampleChapterActivity;

public final class SampleReaderView extends MuPDFReaderView
{
	final PDSampleChapterActivity activity;

	public SampleReaderView(PDSampleChapterActivity pdSampleChapterActivity, Activity activity)
	{
		super(activity);
		this.activity = pdSampleChapterActivity;
	}

	@Override
	protected final void onMoveToChild(int i)
	{
		if (PDSampleChapterActivity.getCore(activity) == null) return;
		super.onMoveToChild(i);
	}

	@Override
	protected final void onTapMainDocArea()
	{}

	@Override
	protected final void onDocMotion()
	{}
}
