/*
 * PointerAccess that passes every call straight to the MotionEvent's per-pointer methods, so IDs
 * and indexes resolve for as many pointers as the event reports.
 */
package unnamed;

import android.view.MotionEvent;

final class MultiPointerAccess implements PointerAccess {
	@Override
	public final int findPointerIndex(MotionEvent event, int pointerId) {
		return event.findPointerIndex(pointerId);
	}

	@Override
	public final int getPointerId(MotionEvent event, int pointerIndex) {
		return event.getPointerId(pointerIndex);
	}

	@Override
	public final float getX(MotionEvent event, int pointerIndex) {
		return event.getX(pointerIndex);
	}

	@Override
	public final float getY(MotionEvent event, int pointerIndex) {
		return event.getY(pointerIndex);
	}	
}
