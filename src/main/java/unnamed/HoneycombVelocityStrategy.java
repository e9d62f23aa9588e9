package unnamed;

import android.view.VelocityTracker;

/**
 * From Honeycomb the tracker tells each pointer's velocity.
 */
final class HoneycombVelocityStrategy implements VelocityStrategy {
	@Override
	public float getXVelocity(VelocityTracker tracker, int pointerId) {
		return tracker.getXVelocity(pointerId);
	}
}
