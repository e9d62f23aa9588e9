/*
 * Under Robolectric, checks that `VelocityTrackerCompat.getXVelocity` returns the platform
 * tracker's x velocity for pointer 0.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.VelocityTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VelocityTrackerCompatTest {

	@Test
	public void itGivesTheTrackersXVelocityForThePointer() {
		VelocityTracker tracker = VelocityTracker.obtain();
		// x goes from 0 to 50 to 100 over 0, 100 and 200 ms. In units of 1000, that is 100 px over
		// 0.2 s, or 500 px per second.
		tracker.addMovement(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		tracker.addMovement(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, 50, 0, 0));
		tracker.addMovement(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, 100, 0, 0));
		tracker.computeCurrentVelocity(1000);
		assertEquals(tracker.getXVelocity(0), VelocityTrackerCompat.getXVelocity(tracker, 0), 0f);
		// The 50 px/s tolerance leaves room for the tracker's estimate to differ from the plain
		// slope.
		assertEquals(500f, VelocityTrackerCompat.getXVelocity(tracker, 0), 50f);
	}
}
