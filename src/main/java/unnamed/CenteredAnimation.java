/*
 * Scales a view in both directions from full size down to nothing around a fixed pivot in the
 * view's own coordinates.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Shrinks the view into the given centre point.
 */
public final class CenteredAnimation extends Animation {
	private final float pivotX;
	private final float pivotY;

	public CenteredAnimation(float pivotX, float pivotY) {
		this.pivotX = pivotX;
		this.pivotY = pivotY;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// An interpolated time of 0 gives scale 1, 0.5 halves the view, and 1 shrinks it to zero
		// at the pivot.
		float scale = 1f - interpolatedTime;
		t.getMatrix().setScale(scale, scale, pivotX, pivotY);
	}
}
