/*
 * Shows a dialog with eight fixed color swatches and a color wheel, and reports the chosen color
 * to the caller's listener. Each swatch click goes to onClick, which reports that swatch's fixed
 * value and dismisses the dialog. The wheel reports through a DialogColorListener, which forwards
 * to the same listener and also dismisses. The color passed to the constructor only seeds the
 * wheel's center.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivenor.purposedriven.R;

/**
 * A Dialog allowing the user to select a color
 */
public final class ColorPickerDialog extends Dialog implements View.OnClickListener {
	/**
	 * Package-private so that DialogColorListener can forward wheel selections to it.
	 */
	ColorListener listener;
	private int color;
	
	public ColorPickerDialog(Context context, ColorListener listener, int color) {
        super(context);
        this.listener = listener;
        this.color = color;
	}

	@Override
	protected final void onCreate(Bundle b) {
		super.onCreate(b);
		// Wraps this dialog, so a color chosen on the wheel reaches listener and also closes the
		// dialog.
		ColorListener internalListener = new DialogColorListener(this);

		LinearLayout ll = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.color_picker_dialog, null);
		TextView tvBlack = (TextView) ll.findViewById(R.id.tv_black);
		TextView tvBlue = (TextView) ll.findViewById(R.id.tv_blue);
		TextView tvYellow = (TextView) ll.findViewById(R.id.tv_yellow);
		TextView tvRed = (TextView) ll.findViewById(R.id.tv_red);
		TextView tvGreen = (TextView) ll.findViewById(R.id.tv_green);
		TextView tvPurple = (TextView) ll.findViewById(R.id.tv_purple);
		TextView tvWhite = (TextView) ll.findViewById(R.id.tv_white);
		TextView tvOrange = (TextView) ll.findViewById(R.id.tv_orange);
		tvBlack.setOnClickListener(this);
		tvBlue.setOnClickListener(this);
		tvYellow.setOnClickListener(this);
		tvRed.setOnClickListener(this);
		tvGreen.setOnClickListener(this);
		tvWhite.setOnClickListener(this);
		tvOrange.setOnClickListener(this);
		tvPurple.setOnClickListener(this);
		tvBlack.setBackgroundColor(Color.BLACK);
		tvBlue.setBackgroundColor(Color.BLUE);
		tvYellow.setBackgroundColor(Color.YELLOW);
		tvRed.setBackgroundColor(Color.RED);
		tvGreen.setBackgroundColor(Color.GREEN);
		// These RGB values must match the ones onClick reports for tv_purple and tv_orange, or the
		// shown swatch and the reported color differ.
		tvPurple.setBackgroundColor(Color.rgb(79, 27, 101));
		tvWhite.setBackgroundColor(Color.WHITE);
		tvOrange.setBackgroundColor(Color.rgb(230, 120, 23));
		
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.WRAP_CONTENT,
        		LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        // LayoutParams margins are in raw pixels, so this gap does not scale with screen density.
        params.topMargin = 5;
        final ColorWheelView wheel = new ColorWheelView(getContext(), internalListener, color);
        // Index 1 places the wheel right after the inflated layout's first child.
        ll.addView(wheel, 1, params);
        
        setContentView(ll);
        setTitle("Pick a Color");
	}
	
	@Override
	public final void onClick(View v) {
		// Each swatch case reports its fixed color, then dismisses. A click from any other view id
		// does nothing.
		switch (v.getId()) {
			case R.id.tv_black:
				listener.onColorSelected(Color.BLACK);
				dismiss();
				break;
			case R.id.tv_blue:
				listener.onColorSelected(Color.BLUE);
				dismiss();
				break;
			case R.id.tv_yellow:
				listener.onColorSelected(Color.YELLOW);
				dismiss();
				break;
			case R.id.tv_red:
				listener.onColorSelected(Color.RED);
				dismiss();
				break;
			case R.id.tv_green:
				listener.onColorSelected(Color.GREEN);
				dismiss();
				break;	
			case R.id.tv_purple:
				listener.onColorSelected(Color.rgb(79, 27, 101));
				dismiss();
				break;	
			case R.id.tv_white:
				listener.onColorSelected(Color.WHITE);
				dismiss();
				break;	
			case R.id.tv_orange:
				listener.onColorSelected(Color.rgb(230, 120, 23));
				dismiss();
				break;					
		}
	}
}
