/*
 * Returns the tracker's overall X velocity and ignores the pointer ID.
 */
package unnamed;

import android.view.VelocityTracker;

final class LegacyVelocityStrategy implements VelocityStrategy {

	@Override
	public final float getXVelocity(VelocityTracker tracker, int pointerId) {
		return tracker.getXVelocity();
	}

}
