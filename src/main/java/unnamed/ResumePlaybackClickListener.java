/*
 * Dialog button handler that restarts the fragment's media player and then dismisses the dialog.
 * An IllegalStateException from start, raised when the player is not in a startable state, is
 * printed and ignored, so the dialog still closes.
 */
package unnamed;

import android.content.DialogInterface;

import com.mivenor.purposedriven.activity.PDMyStudiesDetailFragment;

public final class ResumePlaybackClickListener implements
		DialogInterface.OnClickListener {

	final PDMyStudiesDetailFragment fragment;
	public ResumePlaybackClickListener(final PDMyStudiesDetailFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		try {
			this.fragment.mediaPlayer.start();
		}
		catch(IllegalStateException e) {
			e.printStackTrace();
		}
		dialog.dismiss();
	}

}
