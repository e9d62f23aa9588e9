/*
 * Draws a seven-column month grid on an ImageView and marks the days that appear in a list of Date
 * values. The constructor and the month-changing methods keep monthHelper, currentCalendar and
 * monthTitle on the same month. onLayout derives cell and text sizes from the view size, then
 * builds the header labels and the cells array. buildCells must have run before onDraw or
 * onTouchEvent walk that array. onDraw matches each bold cell's date against listDatas and
 * currentRecordDate to pick how it is drawn, and reports the outcome for the pressed cell to the
 * handler given to setCalendarHandle.
 */
package com.mivenor.purposedriven.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.MonthDisplayHelper;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.mivenor.purposedriven.R;
import com.mivenor.purposedriven.application.PDApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.AssetBitmapHelper;
import unnamed.DayInfo;
import unnamed.OutsideMonthCell;
import unnamed.CellTouchListener;
import unnamed.NumberMarker;
import unnamed.TextLabel;

public class CalendarView extends ImageView {
	
	//PROJECT SPECIFIC VARIABLES
	public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Set in onDraw when the pressed cell's date is found in listDatas. Later draws show the cell
     * with this date as selected.
     */
    private Date currentRecordDate;
    private Handler calendarHandler;
    /**
     * Working flag for onDraw's list scan, which sets it back to false after each bold cell it
     * checks.
     */
    private boolean databaseRecord = false; 
    /**
     * onLayout recognises "small", "normal", "large" and "xlarge". Any other value leaves the text
     * sizes as they were.
     */
    private String sizeTag = "normal";
    private float scale = 1;
    public void setSizeTag(String sizeTag){
    	this.sizeTag = sizeTag;
    }
	public void setCellYouPressed(NumberMarker cellYouPressed) {
		this.selectedCell = cellYouPressed;
	}
	
	/**
	 * The break leaves only the inner loop, so a match in a later row replaces one found in an
	 * earlier row.
	 */
	public void setCellYouPressed(int reading_index) {
		for(NumberMarker[] rs : cells){
			for(NumberMarker r : rs){
				if(r.getNumber() == reading_index && !r.highlighted && !r.selected){
					this.selectedCell = r;
					break;
				}
			}
		}
	}

	private Calendar displayCalendar = Calendar.getInstance();
	private NumberMarker selectedCell = null; // marked when clicked
	private Calendar currentCalendar = null;
	private Drawable background = null;
    /**
     * These sizes are static, so a layout pass on any CalendarView changes the values every
     * instance uses to build and draw its cells.
     */
    private static int lastCellHeight = 0;
    private static int gridMargin = 0;
    private static int weekRowTop = 0;
    private static int gridLeft = 0;
    private String monthTitle = "";
    private NumberMarker todayCell = null;
    private static int cellWidth = 68;
    private static int cellHeight = 63;
    private static float cellTextSize = 26;
    private static float headerTextSize = 26;
    private TextLabel[] dayHeaders = new TextLabel[7];
    private String[] dayNames = { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat" };
    /**
     * Six rows of seven hold every day MonthDisplayHelper can place in a month view.
     */
    private NumberMarker[][] cells = new NumberMarker[6][7];
    
	private CellTouchListener cellTouchListener = null;
	private int todayColor;
	
	public CalendarView(Context context) {
		this(context, null);
	}

	public CalendarView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	private List listDatas;
    MonthDisplayHelper monthHelper;
    private SimpleDateFormat monthTitleFormat; 
    public CalendarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle); 
		todayColor = context.getResources().getColor(R.color.light_blue);
		// Starts as the shared product list. onDraw casts each entry to Date, so the list must
		// hold only Date values.
		listDatas = PDApplication.products;
		this.scale = PDApplication.density;
		currentCalendar = Calendar.getInstance();
        getResources();
        monthTitleFormat=new SimpleDateFormat("MMM yyyy"); 
		monthTitle=monthTitleFormat.format(currentCalendar.getTime());
        // The two-argument MonthDisplayHelper starts weeks on Sunday, which matches the order of
        // dayNames.
        monthHelper = new MonthDisplayHelper(currentCalendar.get(Calendar.YEAR),currentCalendar.get(Calendar.MONTH));
	}
	
	//	  Builds the cells for display:
	//		1) Determine which days should be displayed in the calendar for the current month.
	//		2) Fill in the cells array based on those days and remember today's cell.
	 
    private void buildCells() {
        int maxDays = 6;
        DayInfo days[][] = new DayInfo[maxDays][7];
        for (int week = 0; week < days.length; week++) {
            int[] digits = monthHelper.getDigitsForRow(week);
            for (int n = 0; n < digits.length; n++) {
                // Days outside the month become OutsideMonthCell below. Only in-month days get a
                // plain NumberMarker.
                if (monthHelper.isWithinCurrentMonth(week, n)) days[week][n] = new DayInfo(this, digits[n], true);
                else  days[week][n] = new DayInfo(this, digits[n]);
            }
        }
        int day = 0;
        Calendar currentCal = Calendar.getInstance();
        todayCell = null;
        // day stays 0 unless the shown month is the current month. Day numbers start at 1, so in
        // any other month no cell becomes todayCell.
        if(monthHelper.getYear() == currentCal.get(Calendar.YEAR) && monthHelper.getMonth() == currentCal.get(Calendar.MONTH)){
            day = currentCal.get(Calendar.DAY_OF_MONTH);
        }
        // The grid starts two cell heights down. The header labels sit at one cell height.
        weekRowTop = cellHeight*2;
        Rect r = new Rect(gridLeft, weekRowTop, cellWidth + gridLeft,cellHeight+ weekRowTop);
        for (int week = 0; week < cells.length; week++) {
            for (int dow = 0; dow < cells[week].length; dow++) {
                if (days[week][dow].inMonth) {
                    cells[week][dow] =new NumberMarker(days[week][dow].inMonth,days[week][dow].day, new Rect(r),cellTextSize);
                    int rNumber = days[week][dow].day;
                    int year = days[week][dow].day;
                    displayCalendar.set(monthHelper.getYear(), monthHelper.getMonth(), year);
                    cells[week][dow].pressed = false;
                    
                } else 
                	cells[week][dow] = new OutsideMonthCell(this,days[week][dow].day, new Rect(r),cellTextSize,days[week][dow].inMonth);
                // Adding 1 leaves a one-pixel gap between columns, and the row offset below does
                // the same between rows.
                r.offset(cellWidth + 1, 0);
                if (days[week][dow].day == day && days[week][dow].inMonth) {
                    todayCell = cells[week][dow];
                }
            }
            r.offset(0, cellHeight + 1);
            // Each new row starts again at the left edge.
            r.left = gridLeft;
            r.right = gridLeft + cellWidth;
        }
    }
    
	// Resize the grid to fit within the hosting control
	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		// Text sizes are dp-style values multiplied by the screen density from the application.
		if("small".equals(sizeTag)){
			headerTextSize = 12* scale;
			cellTextSize =  11 * scale;
		}else if("normal".equals(sizeTag)){
			
    		headerTextSize = 16* scale;
			cellTextSize =  12* scale;
		}else if("large".equals(sizeTag)){
			headerTextSize = 20* scale;
			cellTextSize = 18* scale;
		}else if("xlarge".equals(sizeTag)){
			headerTextSize = 26* scale;
			cellTextSize = 24* scale;
		}
        // A 700 by 800 view gives cellWidth 100 and cellHeight 100. The headers then sit at y 100
        // and the first cell row spans y 200 to 300.
        cellWidth = (r - l) / 7;
        lastCellHeight=cellHeight = (b - t) / 8;
        // Top and bottom are both cellHeight. Each label box is shifted one cellWidth to the right
        // per weekday.
        Rect weekRowR = new Rect(gridLeft, cellHeight, cellWidth + gridLeft, cellHeight);
        for (int i = 0; i < dayHeaders.length; i++) {
            dayHeaders[i] =new TextLabel(dayNames[i], new Rect(weekRowR), headerTextSize);
            weekRowR.offset(cellWidth, 0);
        }
        // Cells are rebuilt here because their rectangles depend on the sizes just computed.
        buildCells();
		super.onLayout(changed, l, t, r, b);
	}

    /**
     * monthHelper and monthTitle follow currentCalendar, so the grid and title show its month.
     */
    public void setTimeInMillis(long millis) {
       currentCalendar.setTimeInMillis(millis); 
       monthHelper = new MonthDisplayHelper(currentCalendar.get(Calendar.YEAR),currentCalendar.get(Calendar.MONTH));
       monthTitle=monthTitleFormat.format(currentCalendar.getTime());
       buildCells();
       invalidate();
    }

	public final void nextMonth() {
		// The helper drives the grid and the calendar drives the title, so both must move by the
		// same month.
		monthHelper.nextMonth(); 
	    currentCalendar.add(Calendar.MONTH, 1); 
	    monthTitle=monthTitleFormat.format(currentCalendar.getTime());
	    buildCells();
	    invalidate();
	}
	
	public final void previousMonth() {
		monthHelper.previousMonth();
	    currentCalendar.add(Calendar.MONTH, -1); 
	    monthTitle=monthTitleFormat.format(currentCalendar.getTime());
	    buildCells();
	    invalidate(); 
	}
	
	public void setDate(Calendar c) {
		if(c != null){
			monthHelper = new MonthDisplayHelper(c.get(Calendar.YEAR),c.get(Calendar.MONTH));
			 // The caller's Calendar is kept, not copied, so nextMonth and previousMonth later
			 // change that same object.
			 currentCalendar = c;
			 monthTitle=monthTitleFormat.format(currentCalendar.getTime());
		     buildCells();
		     invalidate(); 
		}
	}	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int)event.getX();
		int y = (int)event.getY();
		// Every cell whose rectangle contains the touch point is reported. Only then is the event
		// passed on to ImageView.
		if (cellTouchListener != null) {
			// See if we're touching a Cell and let the listener know if so
			for (NumberMarker[] r : cells) {
				for (NumberMarker cell : r) {
					if (cell.contains(x, y))
						cellTouchListener.onCellTouched(cell);
				}
			}
		}
		return super.onTouchEvent(event);
	}

	/** Unmarks every selected day and redraws. */
	public void clearSelection() {
		for (NumberMarker[] row : cells)
			for (NumberMarker cell : row)
				if (cell != null) cell.selected = false;
		invalidate();
	}

	/** Unmarks every highlighted day and redraws. */
	public void clearHighlight() {
		for (NumberMarker[] row : cells)
			for (NumberMarker cell : row)
				if (cell != null) cell.highlighted = false;
		invalidate();
	}

	public void setOnCellTouchListener(CellTouchListener p) {
		this.cellTouchListener = p;

	}
	
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draw the table and mark the text boxes
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFakeBoldText(true);
        paint.setTextSize(headerTextSize);
        paint.ascent();
        paint.descent();
        for (TextLabel dow : dayHeaders) {
            dow.draw(canvas);
        }
        paint.setTextSize(cellTextSize);
        for (NumberMarker cells[] : cells) {
            for (NumberMarker cell : cells) {
            	// Only bold cells are checked against the list. All others get their plain draw.
            	if(cell.bold){
            		String year = new StringBuilder().append(monthHelper.getYear()).toString();
            		String month = new StringBuilder().append(monthHelper.getMonth()+1).toString();
            		String day = new StringBuilder().append(cell.getNumber()).toString();
            		// Builds an unpadded date string; month index 2 from the helper becomes "3"
            		// because Calendar months are zero-based. A match needs exact millisecond
            		// equality with the list entry.
            		Date d = AssetBitmapHelper.parseDate("yyyy-MM-dd", new StringBuilder().append(year).append("-").append(month).append("-").append(day).toString());
            		// For the pressed cell, the handler gets message 3 if its date is in the list
            		// and 2 if not. setCalendarHandle must have been called before such a draw.
            		if(cell == selectedCell){
            			if (listDatas != null){
            				databaseRecord = false;
	            			for(int i = 0; i < listDatas.size(); i++){
	            				Date addddd = (Date) listDatas.get(i);
	            				if (addddd.getTime() == d.getTime())
	            					databaseRecord = true;
	            			}
            			}
            			if(databaseRecord){
            				// Remembered so that, on later draws, the same day is painted as
            				// selected even when another cell is pressed.
            				currentRecordDate = d;
                			cell.drawSelected(canvas);
                			calendarHandler.sendEmptyMessage(3);
            			}else
            				calendarHandler.sendEmptyMessage(2);
            			databaseRecord = false;
            		}else{
            			boolean isSelected = false;
            			if (listDatas != null){
	            			for(int i = 0; i < listDatas.size(); i++){
	            				if (listDatas.get(i) != null && d != null){
		            				// A day counts as selected only when it is both in the list
		            				// and equal to currentRecordDate. A list match alone only
		            				// highlights it.
		            				if (((Date)listDatas.get(i)).getTime() == d.getTime() && currentRecordDate != null && ((Date)listDatas.get(i)).getTime() == currentRecordDate.getTime()){
		            					databaseRecord = true;
		            					isSelected = true;
		            				}else if (((Date)listDatas.get(i)).getTime() == d.getTime()){
				            			databaseRecord = true;
		            				}
	            				}
	            			}
            			}
            			// Order of precedence is selected, then highlighted, then plain.
            			if (isSelected)
            				cell.drawSelected(canvas);
            			else if(databaseRecord)
                			cell.drawHighlighted(canvas);
            			else
                			cell.draw(canvas);
            			databaseRecord = false;
            		}
            	}
            	else
            		cell.draw(canvas);
            }
        }
        // Today's cell is drawn last, over whatever the loop painted. It shows as selected only
        // when it matches both the last list entry and currentRecordDate, and as disabled
        // otherwise. The size check guards get(size - 1).
        if (listDatas != null && todayCell != null && listDatas.size() > 0){
    		String year = new StringBuilder().append(monthHelper.getYear()).toString();
    		String month = new StringBuilder().append(monthHelper.getMonth()+1).toString();
    		String day = new StringBuilder().append(todayCell.getNumber()).toString();
    		Date d = AssetBitmapHelper.parseDate("yyyy-MM-dd", new StringBuilder().append(year).append("-").append(month).append("-").append(day).toString());
    		if(((Date) listDatas.get(listDatas.size()-1)).getTime() == d.getTime() && currentRecordDate != null && d.getTime() == currentRecordDate.getTime()){
    			if (todayCell != null)
    				todayCell.drawSelected(canvas);
    		}else{
    			if (todayCell != null)
    				todayCell.drawDisabled(canvas);
    		}
    	}else{
    		if (todayCell != null)
    			todayCell.drawDisabled(canvas);
    	}
    }


	/**
	 * The new list is used from the next draw on; this setter does not call invalidate.
	 */
	public void setListDatas(List listdatas) {
		this.listDatas = listdatas;
	}

	public void setCalendarHandle(Handler calendarHandler) {
		this.calendarHandler = calendarHandler;
	}

	/**
	 * onDraw resets this flag, so a value set here only affects the scan of the next non-pressed
	 * bold cell.
	 */
	public void setDatabaseRecord(boolean databaseRecord) {
		this.databaseRecord = databaseRecord;
	}
	
	public final Date getCurrentRecordDate() {
		return currentRecordDate;
	}

	public void setCurrentRecordDate(Date currentRecordDate) {
		this.currentRecordDate = currentRecordDate;
	}

	public final String getMonthTitle() {
		return monthTitle;
	}
}
