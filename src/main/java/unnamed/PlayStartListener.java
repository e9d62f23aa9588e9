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
        // playing is set only when start succeeds.
        try {
            PDSampleChapterActivity.getMediaPlayer(this.activity).start();
            PDSampleChapterActivity.getApp(this.activity).setSampleVideoPlaying(true);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
