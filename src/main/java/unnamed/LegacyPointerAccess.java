/*
 * Single-pointer PointerAccess in which only pointer ID 0 and index 0 exist. ID 0 maps to index 0.
 * Any other index makes the accessors throw IndexOutOfBoundsException.
 */
package unnamed;

import android.view.MotionEvent;

final class LegacyPointerAccess implements PointerAccess {

	@Override
	public final int findPointerIndex(MotionEvent event, int pointerId) {
		// -1 tells callers that the ID is not in the event.
		return pointerId == 0 ? 0 : -1;
	}

	@Override
	public final int getPointerId(MotionEvent event, int pointerIndex) {
		if (pointerIndex != 0) {
			throw new IndexOutOfBoundsException("Pre-Eclair does not support multiple pointers");
		}
		return 0;
	}

	@Override
	public final float getX(MotionEvent event, int pointerIndex) {
		if (pointerIndex != 0) {
			throw new IndexOutOfBoundsException("Pre-Eclair does not support multiple pointers");
		}
		return event.getX();
	}

	@Override
	public final float getY(MotionEvent event, int pointerIndex) {
		if (pointerIndex != 0) {
			throw new IndexOutOfBoundsException("Pre-Eclair does not support multiple pointers");
		}
		return event.getY();
	}
}
