/*
 * Handler for the pager activity that reacts to five message codes. Code 0 copies newly fetched
 * feed items into the local daily-hope table and refreshes the pages. Code 1 marks the activity
 * for a retry and shows an error. Code 2 dismisses the calendar overlay. Code 3 also dismisses it,
 * then moves the pager to the record for the calendar's date and records that page in history.
 * Code 4 resets history and returns to the latest page. All state lives on the activity and its
 * app object and is reached through static accessors.
 */
package unnamed;

import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.mivenor.purposedriven.activity.PDPagerViewFragmentActivity;
import com.mivenor.purposedriven.bean.DailyHopeNew;

import java.util.Calendar;
import java.util.Date;

public final class PagerMessageHandler extends Handler{
	final PDPagerViewFragmentActivity activity;
	
	public PagerMessageHandler(PDPagerViewFragmentActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		
		switch(message.what){
		// Case 0 decides how many feed items to store by comparing the feed against the newest
		// stored row.
		case 0:
			/*load the complete list*/
			Integer feedSize = PDPagerViewFragmentActivity.getRecordList(activity).size();

			/*access the last id*/
			DailyHopeDatabase dataLoader = PDPagerViewFragmentActivity.getDataLoader(activity);
			DailyHopeDatabase lastIdLoader = PDPagerViewFragmentActivity.getDataLoader(activity);
			// The loader's database field is set directly to a readable handle for this one query
			// and closed once the maximum id is read.
			lastIdLoader.database = lastIdLoader.dbHelper.getReadableDatabase();
			// An aggregate query without GROUP BY returns a single row, so the loop keeps the last
			// value it reads; if there is no row, lastId falls back to 0.
			Cursor cursor = lastIdLoader.database.rawQuery("select max(id) from daily_hope_new", null);
			int lastId;
			if(cursor.moveToFirst()){
				do{
					lastId = cursor.getInt(0);
				}while(cursor.moveToNext());
			}else{
				lastId = 0;
			}
			cursor.close();
			lastIdLoader.database.close();
			// If no row matches lastId, the whole feed is inserted below.
			PDPagerViewFragmentActivity.setCurrentHope(activity, dataLoader.findById(lastId));
			if(PDPagerViewFragmentActivity.getCurrentHope(activity)==null){
				
				// Walks from the end of the list down to index 0, so the last list item is
				// inserted first and item 0, which the check below treats as the newest, goes in
				// last.
				for(int i = feedSize-1; i >= 0; i--){
					
					RssItem item = (RssItem) PDPagerViewFragmentActivity.getRecordList(activity).get(i);
					DailyHopeNew currentItem = new DailyHopeNew(item.getTitle(),
						    item.getDescription(), item.getPubDate(), item.getAuthor());
					PDPagerViewFragmentActivity.getDataLoader(activity).insert(currentItem);
			    }
	    	}else if(feedSize > 0 && ((RssItem) PDPagerViewFragmentActivity.getRecordList(activity).get(0)).getPubDate().after(PDPagerViewFragmentActivity.getCurrentHope(activity).getPubDate())){
	    		/*if it does not exist in the database just insert it*/
				Long dateDiff = 0L;
				
				try {
					// Counts the days between the first feed item and the stored row, both cut to
					// yyyy-MM-dd. If this throws, dateDiff stays 0 and the loop inserts nothing.
					dateDiff = AssetBitmapHelper.daysBetween(AssetBitmapHelper.formatDate(((RssItem) PDPagerViewFragmentActivity.getRecordList(activity).get(0)).getPubDate(), "yyyy-MM-dd"), AssetBitmapHelper.formatDate(PDPagerViewFragmentActivity.getCurrentHope(activity).getPubDate(), "yyyy-MM-dd"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// A gap of 3 days inserts list items 2, 1 and 0 in that order. A gap longer than the
				// feed starts at the feed's oldest item.
				for(int j = Math.min(dateDiff.intValue(), feedSize); j > 0 && j <= feedSize; j--){
				    // j runs from the gap down to 1, so j-1 always stays inside the list; a zero
				    // or negative gap inserts nothing.
				    RssItem rssItem = (RssItem) PDPagerViewFragmentActivity.getRecordList(activity).get(j-1);
				    Date date = rssItem.getPubDate();
				    
				    String title = rssItem.getTitle();
				    
				    String description = rssItem.getDescription();
				    
				    DailyHopeNew item1 = new DailyHopeNew(title,
				    		description, date, rssItem.getAuthor());

					PDPagerViewFragmentActivity.getDataLoader(activity).insert(item1);
				}
	    	}
	    	
	    	// The pages are refreshed whichever branch ran, even when nothing was inserted, and
	    	// only then is the loading dialog dismissed.
	    	activity.refreshPages();
	    	
	    	DialogUtils.hideLoading();
			
			break;
		// Case 1 is the failure path: the activity is marked for a retry and the pages are still
		// refreshed from what is already stored.
		case 1:
			PDPagerViewFragmentActivity.markNeedsRetry(activity);
			DialogUtils.showErrorDialog(activity);
			activity.refreshPages();
			DialogUtils.hideLoading();
			break;
		case 2:
			// Cases 2 and 3 both clear the pressed cell and the database-record flag and hide the
			// touch and overlay layers; only case 3 then navigates.
			PDPagerViewFragmentActivity.getCalendarView(activity).setCellYouPressed(null);
			PDPagerViewFragmentActivity.getCalendarView(activity).setDatabaseRecord(false);
			
			PDPagerViewFragmentActivity.getTouchLayer(activity).setVisibility(View.GONE);
			PDPagerViewFragmentActivity.getOverlayLayer(activity).setVisibility(View.GONE);
			
			break;
		case 3:
			PDPagerViewFragmentActivity.getCalendarView(activity).setCellYouPressed(null);
			PDPagerViewFragmentActivity.getCalendarView(activity).setDatabaseRecord(false);
			
			PDPagerViewFragmentActivity.getTouchLayer(activity).setVisibility(View.GONE);
			PDPagerViewFragmentActivity.getOverlayLayer(activity).setVisibility(View.GONE);
			
			Date date = PDPagerViewFragmentActivity.getCalendarView(activity).getCurrentRecordDate();
			// The page index is the record id minus one, so id 1 maps to page 0. This relies on a
			// row existing for the calendar's date.
			Integer id = PDPagerViewFragmentActivity.getDataLoader(activity).findByDate(AssetBitmapHelper.formatDate(date, "yyyy-MM-dd" )).getId();
				
			PDPagerViewFragmentActivity.getViewPager(activity).setCurrentItem(id-1);
			PDPagerViewFragmentActivity.getViewPager(activity).postInvalidate();
			
			// History grows only when the page differs from its last entry, so two taps on the
			// same day add a single entry. After an entry is added, the index points at the newest
			// entry.
			if(PDPagerViewFragmentActivity.getPageHistory(activity).size()==0){
        		PDPagerViewFragmentActivity.getPageHistory(activity).add(id-1);
        		PDPagerViewFragmentActivity.setHistoryIndex(activity, PDPagerViewFragmentActivity.getPageHistory(activity).size()-1);
    		}else if((id-1) != (Integer) PDPagerViewFragmentActivity.getPageHistory(activity).get(PDPagerViewFragmentActivity.getPageHistory(activity).size()-1)){
        		/*if not the same day as current index*/
    			PDPagerViewFragmentActivity.getPageHistory(activity).add(id-1);
        		PDPagerViewFragmentActivity.setHistoryIndex(activity, PDPagerViewFragmentActivity.getPageHistory(activity).size()-1);
        	}
        	
			// When a reset was requested, forward is hidden and unwired and back is made fully
			// opaque and given a new listener. The flag is then cleared so this block runs once
			// per reset.
			if(PDPagerViewFragmentActivity.isResetButtons(activity)){
				PDPagerViewFragmentActivity.setHistoryIndex(activity, PDPagerViewFragmentActivity.getPageHistory(activity).size()-1);
				PDPagerViewFragmentActivity.getForwardButton(activity).setAlpha(0);
				PDPagerViewFragmentActivity.getForwardButton(activity).setOnClickListener(null);
				
				PDPagerViewFragmentActivity.getBackButton(activity).setAlpha(255);
				PDPagerViewFragmentActivity.getBackButton(activity).setOnClickListener(new PagerClickListener(activity));
				
				PDPagerViewFragmentActivity.setResetButtons(activity, false);
				
			}
        	
			
			break;
		case 4:
			// Case 4 sets the app's history-reset flag before its work and clears it afterwards.
			// The calendar returns to the current month and the pager to the app's latest page.
			PDPagerViewFragmentActivity.getApp(activity).setHistoryReset(true);
			
			/*hide history buttons*/
			PDPagerViewFragmentActivity.getBackButton(activity).setAlpha(0);
			PDPagerViewFragmentActivity.getForwardButton(activity).setAlpha(0);
			
			PDPagerViewFragmentActivity.getBackButton(activity).setOnClickListener(null);
			PDPagerViewFragmentActivity.getForwardButton(activity).setOnClickListener(null);
			
			PDPagerViewFragmentActivity.getCalendarView(activity).setDate(Calendar.getInstance());
			PDPagerViewFragmentActivity.getCalendarView(activity).postInvalidate();
			PDPagerViewFragmentActivity.getDateText(activity).setText(PDPagerViewFragmentActivity.getCalendarView(activity).getMonthTitle());
			
			/*hide touch and overlay layer*/
			PDPagerViewFragmentActivity.getTouchLayer(activity).setVisibility(View.GONE);
			PDPagerViewFragmentActivity.getOverlayLayer(activity).setVisibility(View.GONE);
			
			/*Set the current page to be the latest one*/
			PDPagerViewFragmentActivity.getViewPager(activity).setCurrentItem(PDPagerViewFragmentActivity.getApp(activity).getLatestPage());
			
			/*Remove the on loading flag*/
			PDPagerViewFragmentActivity.getApp(activity).setHistoryReset(false);
			// After the screen stack is emptied, the reset is passed on as message 4 to the app's
			// main handler when one exists.
			PDPagerViewFragmentActivity.getApp(activity).getScreenStack().clear();
			
			Handler updateHandler = PDPagerViewFragmentActivity.getApp(activity).getMainHandler();
			
			if(updateHandler!=null)
				updateHandler.sendEmptyMessage(4);
			
			break;
		default: break;
		}
	}
}
