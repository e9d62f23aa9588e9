/*
 * Welcome screen that plays an intro video on first launch, with start and replay buttons. On any
 * later launch it forwards at once to PDMainActivity and finishes. A StateObserver is started in
 * onCreate on both paths and is stopped in onDestroy. Pressing start stores the first-launch flag
 * as false, clears it in the application and runs a 500 ms CenteredAnimation about the layout's
 * centre, whose WelcomeAnimationListener takes over when it ends. When the video completes,
 * videoView is set to null and the replay button appears; replay finds the view again.
 */
package com.mivenor.purposedriven.activity;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivenor.purposedriven.R;
import com.mivenor.purposedriven.application.PDApplication;
import com.mivenor.purposedriven.widget.MyVideoView;

import unnamed.ActivityRegistry;
import unnamed.CenteredAnimation;
import unnamed.StateObserver;
import unnamed.WelcomeAnimationListener;
import unnamed.WelcomeMediaControl;

public class PDWelcomeActivity extends Activity implements
android.media.MediaPlayer.OnCompletionListener, View.OnClickListener
{
  private MyVideoView videoView;
  private ImageButton startButton;
  private ImageButton replayButton;
  private ImageView backgroundImage;
  private LinearLayout rootLayout;
  /**
   * Started before the first-launch check, so it runs even on the forwarding path.
   */
  private StateObserver resourceLoader;
  
  private boolean showVideo;
  private PDApplication app;

  /**
   * Static accessors let other classes reach the video view and the root layout.
   */
  public static MyVideoView getVideoView(PDWelcomeActivity activity)
  {
    return activity.videoView;
  }

  public static LinearLayout getRootLayout(PDWelcomeActivity activity)
  {
    return activity.rootLayout;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.pd_welcome_activity);
    this.app = ((PDApplication)getApplication());
    this.rootLayout = ((LinearLayout)findViewById(R.id.welcome_screen));
    this.resourceLoader = new StateObserver(this);
    this.resourceLoader.startObserving(new WelcomeMediaControl(this));
    
    showVideo = this.app.isFirstLaunch();
    if (showVideo)
    {
      this.backgroundImage = ((ImageView)findViewById(R.id.welcome_screen_background_image));
      this.backgroundImage.setBackgroundResource(R.drawable.pd_welcome_background);
      this.startButton = ((ImageButton)findViewById(R.id.start_button));
      this.startButton.setImageResource(R.drawable.be_blessed_start_button);
      this.startButton.setOnClickListener(this);
      this.replayButton = ((ImageButton)findViewById(R.id.replay_button));
      this.replayButton.setImageDrawable(getResources().getDrawable(R.drawable.be_blessed_replay_button));
      this.replayButton.setVisibility(View.GONE);
      this.replayButton.setOnClickListener(this);
      this.videoView = ((MyVideoView)findViewById(R.id.welcome_video_view));
      this.videoView.setKeepScreenOn(true);
      this.videoView.setVideoPath("android.resource://" + getPackageName() + "/2131099648");
      this.videoView.setOnCompletionListener(this);

      // Plays at once only if the screen is on; otherwise onResume starts it.
      if (((PowerManager)getSystemService(POWER_SERVICE)).isScreenOn())
        this.videoView.start();
    }
    else
    {
      Intent intent = new Intent();
      intent.setClass(this, PDMainActivity.class);
      startActivity(intent);
      finish();
    }
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    // videoView is null on the forwarding path and after completion, so both lifecycle methods
    // check it.
    if ((this.videoView != null) && (this.videoView.isPlaying()))
      this.videoView.pause();
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    if ((!((KeyguardManager)getSystemService(KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode()) && (this.videoView != null))
      this.videoView.start();
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // Clearing the drawable's callback drops its reference back to the view.
    if ((this.backgroundImage != null) && (this.backgroundImage.getBackground() != null))
      this.backgroundImage.getBackground().setCallback(null);
    if (this.resourceLoader != null)
      this.resourceLoader.stopObserving();
  }

  @Override
  public void onClick(View widget)
  {
    switch (widget.getId())
    {
    case R.id.replay_button:
      this.replayButton.setVisibility(View.GONE);
      // The field was set to null in onCompletion, so the view is looked up again before seeking
      // to the start.
      this.videoView = ((MyVideoView)findViewById(R.id.welcome_video_view));
      this.videoView.seekTo(0);
      this.videoView.start();
      break;
    case R.id.start_button:
    {
      // Null if the video has already finished.
      if (this.videoView != null)
      {
        this.videoView.pause();
        this.videoView.setVisibility(View.GONE);
      }
      // Clearing first leaves this flag as the only entry, and commit writes it synchronously
      // before the animation starts.
      SharedPreferences.Editor editor = getSharedPreferences("appFirstLanuch", MODE_PRIVATE).edit();
      editor.clear();
      editor.putBoolean("appFirstLanuch", false);
      editor.commit();

      this.app.clearFirstLaunch();

      // The animation turns about the layout's centre; a 720 by 1280 layout gives a pivot of 360,
      // 640.
      final float pivotX = this.rootLayout.getWidth() / 2.0F;
      final float pivotY = this.rootLayout.getHeight() / 2.0F;

      CenteredAnimation animation = new CenteredAnimation(pivotX, pivotY);
      animation.setDuration(500L);
      // fillAfter keeps the last frame on screen until the listener acts.
      animation.setFillAfter(true);
      animation.setInterpolator(new AccelerateInterpolator());
      animation.setAnimationListener(new WelcomeAnimationListener(this));
      this.rootLayout.startAnimation(animation);
      break;
    }
    default:
      break;
    }
  }

  @Override
  public void onCompletion(MediaPlayer mp)
  {
    // Dropping the reference keeps onPause, onResume and the start button from touching the
    // finished video.
    this.videoView = null;
    this.replayButton.setVisibility(View.VISIBLE);
  }

  @Override
  protected void onStart()
  {
    super.onStart();
    ActivityRegistry.getInstance(this).activityStart(this);
  }

  @Override
  protected void onStop()
  {
    super.onStop();
    ActivityRegistry.getInstance(this).activityStop();
  }
}
