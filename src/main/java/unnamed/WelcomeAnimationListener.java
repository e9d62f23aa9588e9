/*
 * Ends the welcome screen when its animation finishes: it clears the root layout, opens the main
 * activity, and finishes the welcome activity so it is removed from the back stack. The start and
 * repeat callbacks do nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.animation.Animation;

import com.mivenor.purposedriven.activity.PDMainActivity;
import com.mivenor.purposedriven.activity.PDWelcomeActivity;

public final class WelcomeAnimationListener implements Animation.AnimationListener
{
    public WelcomeAnimationListener(final PDWelcomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(final Animation animation)
    {
    }

    @Override
    public final void onAnimationEnd(final Animation animation)
    {
        // The root layout is emptied first, before the next activity is started.
        PDWelcomeActivity.getRootLayout (this.activity).removeAllViews();

        final Intent intent = new Intent();
        intent.setClass(this.activity, PDMainActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }

    @Override
    public final void onAnimationRepeat(final Animation animation)
    {
    }

    final PDWelcomeActivity activity;
}
