package unnamed;

import android.view.VelocityTracker;

/**
 * How a velocity tracker is asked for one pointer's x velocity on this SDK level.
 */
interface VelocityStrategy {
	float getXVelocity(VelocityTracker tracker, int pointerId);
}
