package unnamed;

import com.mivenor.purposedriven.widget.CalendarView;

/**
 * One day of the calendar grid: its number and whether it belongs to the month shown.
 */
public final class DayInfo {
	public final int day;
	public final boolean inMonth;

	public DayInfo(CalendarView calendar, int day) {
		this(calendar, day, false);
	}

	public DayInfo(CalendarView calendar, int day, boolean inMonth) {
		this.day = day;
		this.inMonth = inMonth;
	}
}
