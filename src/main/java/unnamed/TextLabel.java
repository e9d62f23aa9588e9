/*
 * Draws a fixed bold black string centered in a rectangle on a Canvas. The text is measured once,
 * in the constructor, and that width and height are turned into centering offsets.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Essentially this is a TextView (without all the TextView overhead)
 * This renders text at a particular location on a Canvas
 *
 */
public final class TextLabel {
	
	protected Paint textPaint = null;
	protected Rect bounds = null;
	int textOffsetX = 0;
	int textOffsetY = 0;
	Paint strokePaint = new Paint();
	
	private String text = "";
	
	public TextLabel(String text, Rect bounds, float txtSize) {
		this.text = text;
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
		this.bounds = bounds;
		
		textPaint.setTextSize(txtSize);
		textPaint.setColor(Color.BLACK);
		textPaint.setFakeBoldText(true);
		
		// Half the text width. A 60 px string gives 30, so drawing at centerX - 30 centers it
		// horizontally.
		textOffsetX = (int) textPaint.measureText(text) / 2;
		// The baseline goes half of ascent plus descent below center, which centers the glyphs
		// vertically.
		int height = (int) (-textPaint.ascent() + textPaint.descent());
		textOffsetY = height / 2;		
	}
	
	public final void draw(Canvas c) {
		c.drawText(text, (float) bounds.centerX() - textOffsetX, (float) bounds.centerY() + textOffsetY, textPaint);		
	}
	@Override
	public final String toString() {
		return this.text;
	}
}
