/*
 * Stand-in for the analytics tracker that every screen reports its start and stop to. The
 * analytics service is a host that is not rebuilt here: this only records which screen was
 * started last and whether it has stopped.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class ActivityRegistry {
	private static ActivityRegistry instance;

	private String currentScreen;
	private boolean started;

	private ActivityRegistry() {
	}

	public static synchronized ActivityRegistry getInstance(Context context) {
		if (instance == null) {
			instance = new ActivityRegistry();
		}
		return instance;
	}

	public void activityStart(Activity activity) {
		currentScreen = activity.getClass().getSimpleName();
		started = true;
	}

	public void activityStop() {
		started = false;
	}
}
