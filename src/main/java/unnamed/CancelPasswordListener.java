/*
 * Dialog button handler that closes the chapter activity whichever button index it receives; it
 * keeps only the activity it was built with.
 */
package unnamed;

import android.content.DialogInterface;

import com.mivenor.purposedriven.activity.PDSampleChapterActivity;

public final class CancelPasswordListener implements DialogInterface.OnClickListener
{
    public CancelPasswordListener(final PDSampleChapterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which)
    {
        this.activity.finish();
    }

    final PDSampleChapterActivity activity;
}
