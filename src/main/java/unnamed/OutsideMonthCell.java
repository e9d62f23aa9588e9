package unnamed;

import android.graphics.Color;
import android.graphics.Rect;

import com.mivenor.purposedriven.widget.CalendarView;

/**
 * A padding day from the month before or after the one shown, drawn in grey.
 */
public final class OutsideMonthCell extends NumberMarker {
	public OutsideMonthCell(CalendarView calendar, int number, Rect bounds, float textSize, boolean inMonth) {
		super(number, bounds, textSize);
		this.bold = inMonth;
		this.textPaint.setColor(Color.LTGRAY);
	}
}
