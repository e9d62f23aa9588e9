/*
 * Draws a number centered in a rectangle on a Canvas, either plain or over a filled background:
 * light blue for selected, gray for disabled, red for highlighted. It also answers hit tests
 * against that rectangle. The offsets that center the text are measured once, in the constructor.
 * The flags selected, highlighted, pressed and bold are public fields that none of these methods
 * read.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Essentially this is a TextView (wihtout all the TextView overhead)
 * This renders a number at a particular location on a Canvas
 *
 */
public class NumberMarker {
	protected Paint textPaint = null;
	protected Rect bounds = null;
	protected int number = 1;
	int textOffsetX = 0;
	int textOffsetY = 0;
	public boolean selected = false;
	public boolean highlighted = false;
	private boolean visible = false;
	public boolean pressed = false;
	public boolean bold;
	// ====== optional fields
	Paint fillPaint = new Paint();
	
	/**
	 * Text size and fake bold are set before measuring, because both change the measured width and
	 * metrics.
	 */
	private NumberMarker(int number, Rect bounds, float txtSize, boolean bold) {
		selected = false;
		highlighted = false;
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
		this.number = number;
		this.bounds = bounds;
		
		textPaint.setTextSize(txtSize);
		textPaint.setColor(Color.BLACK);
		if (bold) {
			textPaint.setFakeBoldText(true);
		}
		// Half the width of the number's text. A width of 30 px gives 15, so drawing at centerX -
		// 15 centers it horizontally.
		textOffsetX = (int) textPaint.measureText(String.valueOf(number)) / 2;
		// drawText takes a baseline y. With ascent -20 and descent 5, height is 25 and the offset
		// is 12, which puts the baseline 12 px below center.
		int height = (int) (-textPaint.ascent() + textPaint.descent());
		textOffsetY = height / 2;
		
		selected = false;
		highlighted = false;
	}
	public NumberMarker(int number, Rect bounds, float txtSize) {
		this(number, bounds, txtSize, false);
	}
	public NumberMarker(boolean pbold, int number, Rect bounds, float txtSize) {
		this(number, bounds, txtSize, pbold);
		// Only this constructor records the bold flag; the three-argument constructor leaves it
		// false.
		this.bold = pbold;
	}
	
	public final void draw(Canvas c) {
		c.drawText(String.valueOf(number), (float) bounds.centerX() - textOffsetX, (float) bounds.centerY() + textOffsetY, textPaint);		
	}
	public final void drawSelected(Canvas c) {
		fillPaint.setColor(Color.rgb(176, 215, 241));
		c.drawRect(bounds, fillPaint);
		c.drawText(String.valueOf(number), (float) bounds.centerX() - textOffsetX, (float) bounds.centerY() + textOffsetY, textPaint);
	}
	public final void drawDisabled(Canvas c) {
		fillPaint.setColor(Color.GRAY);
		c.drawRect(bounds, fillPaint);
		c.drawText(String.valueOf(number), (float) bounds.centerX() - textOffsetX, (float) bounds.centerY() + textOffsetY, textPaint);		
	}
	public final void drawHighlighted(Canvas c) {
		fillPaint.setColor(Color.RED);
		c.drawRect(bounds, fillPaint);
		c.drawText(String.valueOf(number), (float) bounds.centerX() - textOffsetX, (float) bounds.centerY() + textOffsetY, textPaint);		
	}
	public final int getNumber() {
		return number;
	}
	/**
	 * Rect.contains counts the left and top edges but not the right and bottom ones.
	 */
	public final boolean contains(int x, int y) {
		return bounds.contains(x, y);
	}
	@Override
	public String toString() {
		return String.valueOf(number) + "(" + bounds.toString() + ")";
	}
}
