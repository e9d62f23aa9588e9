/*
 * Pointer lookups on a MotionEvent, so callers can swap single-pointer and multi-pointer handling
 * behind one interface.
 */
package unnamed;

import android.view.MotionEvent;

interface PointerAccess {

	public abstract int findPointerIndex(MotionEvent event, int pointerId);

	public abstract int getPointerId(MotionEvent event, int pointerIndex);

	public abstract float getX(MotionEvent event, int pointerIndex);

	public abstract float getY(MotionEvent event, int pointerIndex);

}
