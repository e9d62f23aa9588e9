/*
 * Dialog button handler that starts the media player given at construction and then dismisses the
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.media.MediaPlayer;

import com.mivenor.purposedriven.activity.PDAboutFragmentActivity;

public final class StartPlaybackListener implements DialogInterface.OnClickListener {

    final PDAboutFragmentActivity activity;
    
    private final MediaPlayer player;
    
    public StartPlaybackListener(PDAboutFragmentActivity activity, 
            MediaPlayer player) {
        this.activity = activity;
        this.player = player;
    }

    public final void onClick(DialogInterface dialog, int which) {
        player.start();
        dialog.dismiss();
    }
}
