/*
 * Dialog button listener that finishes the sample chapter activity it was built with, whichever
 * button is pressed, since onClick ignores both of its arguments.
 */
package unnamed;

import android.content.DialogInterface;

import com.mivenor.purposedriven.activity.PDSampleChapterActivity;

public final class FinishOnClickListener implements DialogInterface.OnClickListener
{
	final PDSampleChapterActivity activity;

	public FinishOnClickListener(PDSampleChapterActivity pdSampleChapterActivity)
	{
		activity = pdSampleChapterActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton)
	{
		activity.finish();
	}
}
