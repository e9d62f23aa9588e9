package unnamed;

import android.content.DialogInterface;

import com.mivenor.purposedriven.activity.PDSampleChapterActivity;

public final class PlayStartListener implements DialogInterface.OnClickListener {
    final PDSampleChapterActivity activity;

    public PlayStartListener(PDSampleChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A player in the wrong state throws IllegalStateException. That is only logged, and
        // playing is still set to true.
        try {
            PDSampleChapterActivity.getMediaPlayer(this.activity).start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        PDSampleChapterActivity.getApp(this.activity).setUnlocked(true);
        dialog.dismiss();
    }
}
