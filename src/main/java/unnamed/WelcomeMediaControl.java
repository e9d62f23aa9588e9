/*
 * Forwards start and pause requests to the welcome activity's video view and does nothing while
 * that view is null. The view is fetched again on every call, so it may be created after this
 * control.
 */
package unnamed;

import com.mivenor.purposedriven.activity.PDWelcomeActivity;

public final class WelcomeMediaControl implements MediaControl
{
    public WelcomeMediaControl(final PDWelcomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void start()
    {
        if (PDWelcomeActivity.getVideoView (this.activity) != null)
        {
            PDWelcomeActivity.getVideoView (this.activity).start();
        }
    }

    @Override
    public final void pause()
    {
        if (PDWelcomeActivity.getVideoView (this.activity) != null)
        {
            PDWelcomeActivity.getVideoView (this.activity).pause();
        }
    }

    final PDWelcomeActivity activity;
}
