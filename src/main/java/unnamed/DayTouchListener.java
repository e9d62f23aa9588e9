/*
 * Handles a tap on a calendar day cell in the pager activity: the tap clears an existing selection
 * or highlight, or else marks the tapped cell as pressed and redraws the calendar.
 */
package unnamed;

import com.mivenor.purposedriven.activity.PDPagerViewFragmentActivity;

/**
 * Gestionnaire de clic sur un jour.
 */
public final class DayTouchListener implements CellTouchListener
{
	final PDPagerViewFragmentActivity activity;
	
	public DayTouchListener(PDPagerViewFragmentActivity activity){
		this.activity = activity;
	}

    @Override
    public void onCellTouched(NumberMarker cell)
    {
    	int cellNumber = cell.getNumber();
    	
        System.out.println("you touch the day of month = " + cellNumber);
        
        // The checks run in this order, so a cell that is both selected and highlighted only loses
        // its selection; only an unmarked cell becomes the pressed one.
        if (cell.selected)
            PDPagerViewFragmentActivity.getCalendarView(activity).clearSelection();
        else if(cell.highlighted)
        	PDPagerViewFragmentActivity.getCalendarView(activity).clearHighlight();
        else
        {
        	PDPagerViewFragmentActivity.getCalendarView(activity).setCellYouPressed(cell);
            PDPagerViewFragmentActivity.getCalendarView(activity).invalidate();
        }
    }
}
