package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

final class ColorWheelView extends View {
	/**
	 * The listener that is notified when the user selects a color
	 */
    private ColorListener listener;
    /**
     * Whether the user is touching the center of the color wheel
     */
    private boolean touching;
    /**
     * Whether the center is active for selection
     */
    private boolean centerPressed;
    // ===== Paints ===== //
    /**
     * Paint used to actually draw the color wheel
     */
    private Paint wheelPaint;
    /**
     * Paint used to draw the current selected color in the center
     */
    private Paint centerPaint;
    /**
     * The different color values that make up the color wheel
     */
    private final int[] colors = {
    	Color.RED, 
    	Color.MAGENTA, 
    	Color.BLUE, 
    	Color.CYAN, 
    	Color.GREEN,
    	Color.YELLOW, 
    	Color.RED
    };
    // ===== Constants ===== //
    /**
     * The thickness of the actual color wheel
     */
    private static final int WHEEL_WIDTH = 32;
    /**
     * The height of the custom view, as defined in PX
     */
    private static final int HEIGHT_PX = 200;
    /**
     * The width of the custom view, as defined in PX
     */
    private static final int WIDTH_PX = 200;
    /**
     * The radius of the color selector
     */
    private static final int CENTER_RADIUS = 32;
    /** 
     * The horizontal position of the wheel's center; the canvas is translated
     * to this point before the wheel is drawn
     */
    private static final int CENTER_X = WIDTH_PX / 2;
    /**
     * As above, but for the vertical position
     */
    private static final int CENTER_Y = HEIGHT_PX / 2;
	
	ColorWheelView(Context c, ColorListener listener, int color) {
		super(c);
		this.listener = listener;
		Shader shader;
		shader = new SweepGradient(0, 0, colors, null);
		wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		wheelPaint.setShader(shader);
		wheelPaint.setStyle(Paint.Style.STROKE);
		wheelPaint.setStrokeWidth(WHEEL_WIDTH);
		
		centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		centerPaint.setColor(color);
		centerPaint.setStrokeWidth(5);
	}
	
	@Override
	protected final void onDraw(Canvas c) {
		// Ring centreline radius: 100 - 32 * 0.5 = 84, so the 32 px stroke spans 68 to 100 and
		// fits the 200 px view.
		float r = CENTER_X - wheelPaint.getStrokeWidth() * 0.5f;
		c.translate(CENTER_X, CENTER_Y);
		c.drawOval(new RectF(-r, -r, r, r), wheelPaint);
		c.drawCircle(0, 0, CENTER_RADIUS, centerPaint);
		if (touching) {
			// setAlpha rewrites the colour's alpha, so the colour is saved and restored after the
			// ring is drawn.
			int color = centerPaint.getColor();
			centerPaint.setStyle(Paint.Style.STROKE);
			if (centerPressed) {
				centerPaint.setAlpha(0xFF);
			} else {
				centerPaint.setAlpha(0x80);
			}
			// Ring just outside the centre disc: radius 32 + 5 = 37.
			c.drawCircle(0, 0, CENTER_RADIUS + centerPaint.getStrokeWidth(), centerPaint);
			centerPaint.setStyle(Paint.Style.FILL);
			centerPaint.setColor(color);
		}
	}
	
    // ===== Color gradient methods =====

    @Override
    protected final void onMeasure(int i, int j) {
        // Measure specs are ignored; the view is always 200 x 200 px.
        setMeasuredDimension(WIDTH_PX, HEIGHT_PX);
    }
    
    private static int interpolate(int i, int j, float f) {
        return i + Math.round(f * (j - i));
    }   
	
    @Override
    public final boolean onTouchEvent(MotionEvent m) {
        float x = m.getX() - CENTER_X;
        float y = m.getY() - CENTER_Y;
        
        // Coordinates were shifted above so the wheel centre is (0, 0).
        boolean inCenter = Math.sqrt(x * x + y * y) <= CENTER_RADIUS;
        switch (m.getAction()) {
	        case MotionEvent.ACTION_DOWN:
	        	touching = inCenter;
	        	if (inCenter) {
	        		this.centerPressed = true;
	        		invalidate();
	        		break;
	        	}
	        	// a touch outside the center picks a color right away
	        case MotionEvent.ACTION_MOVE:
	        	// After a DOWN outside the centre, touching is false, so DOWN and later MOVEs both
	        	// land in the colour branch.
	        	if (touching) {
	        		boolean grabbed = inCenter;
	        		if (centerPressed != grabbed) {
	        			centerPressed = grabbed;
	        			invalidate();
	        		}
	        	} else {
	        		 float angle = (float) Math.atan2(y, x);
	        		 // atan2 gives (-pi, pi]; dividing by 2 * pi gives (-0.5, 0.5], and the wrap
	        		 // below maps it to [0, 1).
	        		 float unit = angle / 6.283185f;
	        		 if (unit < 0) {
	        			 unit += 1;
	        		 }

	        		 // Compute the color from the current angle
	        		 int c;
	        		 if (unit <= 0) {
	        			 c = colors[0];
	        		 } else if (unit >= 1) {
	        			 c = colors[colors.length - 1];
	        		 } else {
	        			 // Seven colours give six equal segments. unit 0.25 gives p = 1.5, i = 1:
	        			 // halfway from MAGENTA to BLUE, red 255 + round(-127.5) = 128.
	        			 float p = unit * (colors.length - 1);
	        			 int i = (int) p;
	        			 p -= i;
	            
	        			 // Now p is just the fractional part [0...1) and i is the index
	        			 int c0 = colors[i];
	        			 // i + 1 is at most 6 because unit < 1 here keeps i <= 5.
	        			 int c1 = colors[i + 1];
	        			 int a = interpolate(Color.alpha(c0), Color.alpha(c1), p);
	        			 int r = interpolate(Color.red(c0), Color.red(c1), p);
	        			 int g = interpolate(Color.green(c0), Color.green(c1), p);
	        			 int b = interpolate(Color.blue(c0), Color.blue(c1), p);
	        			 c = Color.argb(a, r, g, b);
	        		 }
	        		 centerPaint.setColor(c);		 
	        		 invalidate();
	            }
	        	break;
	        case MotionEvent.ACTION_UP:
	        	if (touching) {
	        		// A colour is delivered only when a touch that began in the centre also ends
	        		// there.
	        		if (inCenter) {
	        			listener.onColorSelected(centerPaint.getColor());
	        		}
	        		touching = false;
	        		invalidate();
	        	}
	        	break;
        }
        // Always true, so the view keeps getting the MOVE and UP events of every gesture.
        return true;
    }
}
