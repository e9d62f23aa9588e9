/*
 * Picks a velocity strategy once, when the class loads, by API level: 11 and above gets the
 * Honeycomb one. getXVelocity is routed through that choice.
 */
package unnamed;

import android.os.Build;
import android.view.VelocityTracker;

public final class VelocityTrackerCompat {

    static VelocityStrategy impl;

    static {
        if (Build.VERSION.SDK_INT >= 11) {
        	impl = new HoneycombVelocityStrategy();
        } else {
        	impl = new LegacyVelocityStrategy();
        }
    }
    
    public static float getXVelocity(VelocityTracker tracker, int pointerId) {
        return impl.getXVelocity(tracker, pointerId);
    }

}
