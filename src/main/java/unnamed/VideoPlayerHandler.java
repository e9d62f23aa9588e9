/*
 * Drives the study screen's video playback and download progress from message codes. Code 0
 * prepares a video from the path in obj and starts it once it has a size. Code 1 advances the
 * download bar and unpacks the archive when the bar is full. Code 3 refreshes the played time and,
 * while the duration label still reads "00:00", the duration and seek listener. Code 4 hides the
 * video surface half a second later. Codes 5, 6, 7 and 9 pass different follow-up listeners to
 * pausePlaybackAndConfirm. Code 8 sets the leaving flag and starts a content load, and -1 shows a
 * failure toast.
 */
package unnamed;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.mivenor.purposedriven.activity.PDMyStudiesDetailFragment;

import java.io.File;

public final class VideoPlayerHandler extends Handler {
    final PDMyStudiesDetailFragment fragment;

    public VideoPlayerHandler(PDMyStudiesDetailFragment paramPDMyStudiesDetailFragment) {
        this.fragment = paramPDMyStudiesDetailFragment;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0: {
                try {
                    // A preparation error is only logged; the size lookups below still run on the
                    // same player.
                    PDMyStudiesDetailFragment.prepareVideo(this.fragment, (String)(message.obj));
                } catch (Exception e) {
                    Log.e("mplayer", ">>>error", e);
                }
                PDMyStudiesDetailFragment.setSurfaceWidth(this.fragment, this.fragment.mediaPlayer.getVideoWidth());
                PDMyStudiesDetailFragment.setSurfaceHeight(this.fragment, this.fragment.mediaPlayer.getVideoHeight());
                // Playback starts only when both sizes are non-zero, so a source with no video
                // track, which reports 0x0, is not started here.
                if ((PDMyStudiesDetailFragment.getSurfaceHeight(this.fragment) != 0) && (PDMyStudiesDetailFragment.getSurfaceWidth(this.fragment) != 0)) {
                    // The surface is fixed to the video's own size, for example 640x360, before
                    // playback starts.
                    PDMyStudiesDetailFragment.getSurfaceHolder(this.fragment).setFixedSize(PDMyStudiesDetailFragment.getSurfaceWidth(this.fragment), PDMyStudiesDetailFragment.getSurfaceHeight(this.fragment));
                    try {
                        this.fragment.mediaPlayer.start();
                        return;
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            }
            case 1: {
                // ProgressBar clamps progress to its max, so a value at or above the max counts as
                // done; a download that stops short never reaches the unpack.
                int value = message.getData().getInt("size");
                PDMyStudiesDetailFragment.getDownloadProgress(this.fragment).setProgress(value);
                if (PDMyStudiesDetailFragment.getDownloadProgress(this.fragment).getProgress() == PDMyStudiesDetailFragment.getDownloadProgress(this.fragment).getMax()) {
                    PDMyStudiesDetailFragment.getDownloadProgress(this.fragment).setVisibility(View.GONE);
                    PDMyStudiesDetailFragment.getBuyButton(this.fragment).setVisibility(View.VISIBLE);
                    String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    File rootFolder = new File(storagePath + File.separator + "PurposeDriven");
                    // For a pdf name "Week1", the archive is PurposeDriven/Week1.zip and it
                    // unpacks into the folder PurposeDriven/Week1.
                    File zipFile = new File(rootFolder.getAbsolutePath() + File.separator + PDMyStudiesDetailFragment.getPdfName(this.fragment) + ".zip");
                    File pdfFolder = new File(storagePath + File.separator + "PurposeDriven" + File.separator + PDMyStudiesDetailFragment.getPdfName(this.fragment));
                    // A study whose archive does not unpack is not downloaded: what was unpacked of
                    // it goes, and the button offers the download again.
                    try {
                        AssetBitmapHelper.unzip(zipFile.getAbsolutePath(), pdfFolder.getAbsolutePath());
                        // The zip is deleted only after unzip returns without error.
                        AssetBitmapHelper.deleteFile(zipFile.getAbsolutePath());
                        this.fragment.showDownloadedState();
                        Toast.makeText(this.fragment, "Unzip success", Toast.LENGTH_LONG).show();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        AssetBitmapHelper.deleteFile(pdfFolder.getAbsolutePath());
                        this.fragment.updateBuyButton();
                        Toast.makeText(this.fragment, "Unzip failed", Toast.LENGTH_LONG).show();
                    }
                    return;
                }

                return;

            }
            case 3: {
                try {
                    // i starts as the position in milliseconds; currentSeconds first holds the
                    // total duration and is then reused for minutes.
                    int i = this.fragment.mediaPlayer.getCurrentPosition();
                    int currentSeconds = this.fragment.mediaPlayer.getDuration();
                    // A non-positive duration skips the position update. For example, position
                    // 125000 ms gives 125 s, or 2 minutes 5 seconds, shown as "02:05"; minutes are
                    // taken mod 60, so 65 minutes shows as "05".
                    if (currentSeconds > 0) {
                        PDMyStudiesDetailFragment.getProgressBar(this.fragment).setProgress(i);
                        i /= 1000;
                        currentSeconds = i / 60;
                        i %= 60;
                        PDMyStudiesDetailFragment.getCurrentTimeLabel(this.fragment).setText(String.format("%02d:%02d", Integer.valueOf(currentSeconds % 60), Integer.valueOf(i)));
                    }

                    // This block runs only while the label reads "00:00", so normally the max,
                    // label and seek listener are set once; media shorter than a second still
                    // reads "00:00" afterward and repeats it on each update.
                    if (PDMyStudiesDetailFragment.getDurationLabel(this.fragment).getText().equals("00:00")) {
                        PDMyStudiesDetailFragment.setDuration(this.fragment, this.fragment.mediaPlayer.getDuration());
                        PDMyStudiesDetailFragment.getProgressBar(this.fragment).setMax(PDMyStudiesDetailFragment.getDuration(this.fragment));
                        // The bar's max keeps milliseconds, matching the position set above, while
                        // the stored duration becomes seconds for the label.
                        PDMyStudiesDetailFragment.setDuration(this.fragment, PDMyStudiesDetailFragment.getDuration(this.fragment) / 1000);

                        currentSeconds  = PDMyStudiesDetailFragment.getDuration(this.fragment) / 60;
                        i = PDMyStudiesDetailFragment.getDuration(this.fragment) % 60;
                        PDMyStudiesDetailFragment.getDurationLabel(this.fragment).setText(String.format("%02d:%02d", Integer.valueOf(currentSeconds % 60), Integer.valueOf(i)));
                        PDMyStudiesDetailFragment.getProgressBar(this.fragment).setOnSeekBarChangeListener(new SeekTimeListener(this.fragment));
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }

            case 4: {
                // Hiding waits 500 ms, and the runnable checks again that a player exists when it
                // runs.
                postDelayed(new HideOverlayRunnable(this), 500L);
                return;
            }

            case 5: {
                PDMyStudiesDetailFragment.pausePlaybackAndConfirm(this.fragment, new RetryPlaybackClickListener(this));
                return;
            }

            case 6: {
                PDMyStudiesDetailFragment.pausePlaybackAndConfirm(this.fragment, new TabThreeClickListener(this));
                return;

            }
            case 7: {
                PDMyStudiesDetailFragment.pausePlaybackAndConfirm(this.fragment, new TabZeroClickListener(this));
                return;

            }
            case 8: {
                // The leaving flag is set before the load task starts; ReleasePlayerRunnable reads
                // it.
                PDMyStudiesDetailFragment.setLeaving(this.fragment, true);
                new ContentLoadTask(this.fragment).execute(new Void[0]);
                return;
            }

            case 9: {
                PDMyStudiesDetailFragment.pausePlaybackAndConfirm(this.fragment, new TabOneClickListener(this));
                return;
            }
            // -1 matches the code that DownloadRunnable sends when a download fails; the error
            // text in the message data is not shown.
            case -1:
                Toast.makeText(this.fragment, "Fail", Toast.LENGTH_LONG).show();
                return;
        }
    }
}
