/*
 * Dialog button handler that checks the typed password with the activity's document core. On
 * success it starts the reader; on failure it asks for the password again. Either call gets the
 * same saved state bundle given at construction.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;

import com.mivenor.purposedriven.activity.PDSampleChapterActivity;

public final class PasswordCheckListener implements DialogInterface.OnClickListener
{
    public PasswordCheckListener(final PDSampleChapterActivity activity, final Bundle savedState)
    {
        this.activity = activity;
        this.savedState = savedState;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which)
    {
        if (!PDSampleChapterActivity.getCore (this.activity).authenticatePassword(PDSampleChapterActivity.getPasswordInput (this.activity).getText().toString()))
        {
            this.activity.requestPassword(this.savedState);
        }
        else
        {
            this.activity.initReader(this.savedState);
        }
    }

    final PDSampleChapterActivity activity;
    private final Bundle savedState;
}
