/*
 * Click handler shared by the pager screen's buttons, which dispatches on the clicked view's id.
 * Back and forward move a cursor through the activity's page history list and show the pager item
 * stored at that position. Before moving, they set the activity's skip-history and reset-buttons
 * flags, then hide or show each navigation button and attach a fresh listener to match the new
 * position. The other ids toggle a calendar overlay together with its touch layer, step the
 * calendar one month and refresh its title, or close the overlay when it is tapped.
 */
package unnamed;

import android.view.View;

import com.mivenor.purposedriven.R;
import com.mivenor.purposedriven.activity.PDPagerViewFragmentActivity;

import java.util.Calendar;

public final class PagerClickListener implements View.OnClickListener
{
	final PDPagerViewFragmentActivity activity;

	public PagerClickListener(PDPagerViewFragmentActivity pdPagerViewFragmentActivity)
	{
		activity = pdPagerViewFragmentActivity;
	}

	@Override
	public final void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.button_prev:
		{
			// Both flags are set before setCurrentItem, so they are already true if the page
			// change runs code in the activity.
			PDPagerViewFragmentActivity.setSkipHistory(activity, true);
			PDPagerViewFragmentActivity.setResetButtons(activity, true);
			// Step back one entry, then clamp at 0. With the index already at 0, a click gives -1,
			// which is raised back to 0 so the history lookup below stays in range.
			PDPagerViewFragmentActivity.setHistoryIndex(activity, PDPagerViewFragmentActivity.getHistoryIndex(activity) - 1);

			PDPagerViewFragmentActivity.setHistoryIndex(activity, PDPagerViewFragmentActivity.getHistoryIndex(activity) < 0 ? 0
					: PDPagerViewFragmentActivity.getHistoryIndex(activity));

			// History entries are boxed pager positions. For example, history [0, 3, 5] with index
			// 1 shows item 3.
			PDPagerViewFragmentActivity.getViewPager(activity).setCurrentItem(((Integer) PDPagerViewFragmentActivity.getPageHistory(activity).get(PDPagerViewFragmentActivity.getHistoryIndex(activity))).intValue());

			PDPagerViewFragmentActivity.getViewPager(activity).invalidate();

			// Button state follows the new index. At 0, back is hidden and its listener removed,
			// so the invisible button takes no clicks. At the last entry, forward is treated the
			// same way. In between, both are active. The index 0 test comes first, so with a
			// one-entry history forward is hidden there too, having nothing ahead.
			if (PDPagerViewFragmentActivity.getHistoryIndex(activity) == 0)
			{
				PDPagerViewFragmentActivity.getBackButton(activity).setAlpha(0);
				PDPagerViewFragmentActivity.getBackButton(activity).setOnClickListener(null);

				boolean ahead = PDPagerViewFragmentActivity.getPageHistory(activity).size() > 1;
				PDPagerViewFragmentActivity.getForwardButton(activity).setAlpha(ahead ? 255 : 0);
				PDPagerViewFragmentActivity.getForwardButton(activity).setOnClickListener(ahead ? new PagerClickListener(activity) : null);
			}
			else if (PDPagerViewFragmentActivity.getHistoryIndex(activity) == PDPagerViewFragmentActivity.getPageHistory(activity).size() - 1)
			{
				PDPagerViewFragmentActivity.getForwardButton(activity).setAlpha(0);
				PDPagerViewFragmentActivity.getForwardButton(activity).setOnClickListener(null);

				PDPagerViewFragmentActivity.getBackButton(activity).setAlpha(255);
				// A new listener is attached each time. It holds only the activity, so every
				// instance behaves the same.
				PDPagerViewFragmentActivity.getBackButton(activity).setOnClickListener(new PagerClickListener(activity));
			}
			else
			{
				PDPagerViewFragmentActivity.getBackButton(activity).setAlpha(255);
				PDPagerViewFragmentActivity.getBackButton(activity).setOnClickListener(new PagerClickListener(activity));

				PDPagerViewFragmentActivity.getForwardButton(activity).setAlpha(255);
				PDPagerViewFragmentActivity.getForwardButton(activity).setOnClickListener(new PagerClickListener(activity));
			}
			break;
		}
		case R.id.button_next:
		{
			PDPagerViewFragmentActivity.setSkipHistory(activity, true);
			PDPagerViewFragmentActivity.setResetButtons(activity, true);
			// Step forward one entry. No clamp is applied here, and the index is used directly to
			// read the history below.
			PDPagerViewFragmentActivity.setHistoryIndex(activity, PDPagerViewFragmentActivity.getHistoryIndex(activity) + 1);

			PDPagerViewFragmentActivity.getViewPager(activity).setCurrentItem(((Integer) PDPagerViewFragmentActivity.getPageHistory(activity).get(PDPagerViewFragmentActivity.getHistoryIndex(activity))).intValue());

			PDPagerViewFragmentActivity.getViewPager(activity).invalidate();

			// Same three-way button update as the back case, except that the index 0 branch shows
			// forward without checking the history size.
			if (PDPagerViewFragmentActivity.getHistoryIndex(activity) == 0)
			{
				PDPagerViewFragmentActivity.getBackButton(activity).setAlpha(0);
				PDPagerViewFragmentActivity.getBackButton(activity).setOnClickListener(null);

				PDPagerViewFragmentActivity.getForwardButton(activity).setAlpha(255);
				PDPagerViewFragmentActivity.getForwardButton(activity).setOnClickListener(new PagerClickListener(activity));
			}
			else if (PDPagerViewFragmentActivity.getHistoryIndex(activity) == PDPagerViewFragmentActivity.getPageHistory(activity).size() - 1)
			{
				PDPagerViewFragmentActivity.getForwardButton(activity).setAlpha(0);
				PDPagerViewFragmentActivity.getForwardButton(activity).setOnClickListener(null);

				PDPagerViewFragmentActivity.getBackButton(activity).setAlpha(255);
				PDPagerViewFragmentActivity.getBackButton(activity).setOnClickListener(new PagerClickListener(activity));
			}
			else
			{
				PDPagerViewFragmentActivity.getBackButton(activity).setAlpha(255);
				PDPagerViewFragmentActivity.getBackButton(activity).setOnClickListener(new PagerClickListener(activity));

				PDPagerViewFragmentActivity.getForwardButton(activity).setAlpha(255);
				PDPagerViewFragmentActivity.getForwardButton(activity).setOnClickListener(new PagerClickListener(activity));
			}
			break;
		}
		case R.id.pager_label_divider_imagebutton:
		{
			// The touch layer's visibility is the toggle state. GONE means the calendar is closed,
			// so this click opens both layers; otherwise it closes both.
			if (PDPagerViewFragmentActivity.getTouchLayer(activity).getVisibility() == View.GONE)
			{
				PDPagerViewFragmentActivity.getTouchLayer(activity).setVisibility(View.VISIBLE);
				PDPagerViewFragmentActivity.getOverlayLayer(activity).setVisibility(View.VISIBLE);
				// Calendar.getInstance() starts at the current time and serves only to carry the
				// selected Date into the calendar view.
				Calendar calendar = Calendar.getInstance();
				// With no selected date, the calendar keeps the month it already shows and the
				// title text is left unchanged.
				if (PDPagerViewFragmentActivity.getSelectedDate(activity) != null)
				{
					calendar.setTime(PDPagerViewFragmentActivity.getSelectedDate(activity));
					PDPagerViewFragmentActivity.getCalendarView(activity).setDate(calendar);
					PDPagerViewFragmentActivity.getDateText(activity).setText(PDPagerViewFragmentActivity.getCalendarView(activity).getMonthTitle());
				}
			}
			else
			{
				PDPagerViewFragmentActivity.getTouchLayer(activity).setVisibility(View.GONE);
				PDPagerViewFragmentActivity.getOverlayLayer(activity).setVisibility(View.GONE);
			}
			break;
		}
		case R.id.pager_label_history_button:
		{
			// Each month step is followed by a title refresh, so the text shown matches the month
			// the calendar view now holds.
			PDPagerViewFragmentActivity.getCalendarView(activity).nextMonth();
			PDPagerViewFragmentActivity.getDateText(activity).setText(PDPagerViewFragmentActivity.getCalendarView(activity).getMonthTitle());
			break;
		}
		case R.id.pager_label_share_button:
		{
			PDPagerViewFragmentActivity.getCalendarView(activity).previousMonth();
			PDPagerViewFragmentActivity.getDateText(activity).setText(PDPagerViewFragmentActivity.getCalendarView(activity).getMonthTitle());
			break;
		}
		case R.id.calendar_overlay_layer:
		{
			// A tap on the overlay only closes it; if the touch layer is already hidden, the click
			// does nothing.
			if (PDPagerViewFragmentActivity.getTouchLayer(activity).getVisibility() == View.VISIBLE)
			{
				PDPagerViewFragmentActivity.getTouchLayer(activity).setVisibility(View.GONE);
				PDPagerViewFragmentActivity.getOverlayLayer(activity).setVisibility(View.GONE);
			}
			break;
		}
		}
	}
}
