package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Watches the screen for its activity: the media is paused when the screen turns off and started
 * again when the user unlocks it.
 */
public final class StateObserver extends BroadcastReceiver {
	private final Context context;
	private MediaControl control;

	public StateObserver(Context context) {
		this.context = context;
	}

	public void startObserving(MediaControl control) {
		this.control = control;
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		context.registerReceiver(this, filter);
	}

	public void stopObserving() {
		context.unregisterReceiver(this);
	}

	@Override
	public void onReceive(Context c, Intent intent) {
		if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()))
			control.pause();
		else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction()))
			control.start();
	}
}
