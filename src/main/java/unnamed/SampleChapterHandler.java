/*
 * Main-thread message handler for the sample chapter reader, which reads and writes the activity's
 * state through its static accessors. Its what codes switch selection, scrolling and links on or
 * off, save a page's scrawl and highlight bitmaps when it is left, jump to a chapter's start page,
 * and save everything before releasing resources. Code 7 rebuilds the displayed page: it reloads
 * stored bitmaps, parses the page's layout and widget XML from external storage, sorts the results
 * and installs them as input views. Cases 2 and 5 lock input and show the loading overlay, and the
 * runnable posted at the end of code 7 lifts that lock; case 2 queues code 7 itself.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.artifex.mupdfdemo.MuPDFPageView;
import com.mivenor.purposedriven.R;
import com.mivenor.purposedriven.activity.PDSampleChapterActivity;
import com.mivenor.purposedriven.bean.ChapterInfo;
import com.mivenor.purposedriven.bean.Page;
import com.mivenor.purposedriven.bean.WidgetPage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Collections;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public final class SampleChapterHandler extends Handler
{
	/**
	 * The activity whose views and fields every case reads and changes; the handler keeps this
	 * reference for its whole lifetime.
	 */
	final PDSampleChapterActivity activity;

	public SampleChapterHandler(PDSampleChapterActivity pdSampleChapterActivity)
	{
		activity = pdSampleChapterActivity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		super.handleMessage(msg);

		switch (msg.what)
		{
		// Chapter jump, where msg.arg2 indexes the activity's chapter list. Input is locked and
		// the overlay shown first, then the current page's data is saved and cleared before the
		// reader moves away from it.
		case 2:
			PDSampleChapterActivity.getApp(activity).getMainHandler().sendEmptyMessage(2);
			PDSampleChapterActivity.getApp(activity).setInputEnabled(false);
			activity.hideKeyboard();
			PDSampleChapterActivity.getLoadingOverlay(activity).setVisibility(View.VISIBLE);
			// The saves below need the page being left, so they run before the displayed index
			// changes.
			MuPDFPageView currentView = (MuPDFPageView) PDSampleChapterActivity.getReaderView(activity).getDisplayedView();

			activity.saveScrawBitmap(currentView, PDSampleChapterActivity.isSampleFlag(activity));
			activity.saveHighlightBitmap(currentView, PDSampleChapterActivity.isSampleFlag(activity));

			currentView.saveInputTypeData();
			currentView.clearAllData();

			PDSampleChapterActivity.setLastPageIndex(activity, PDSampleChapterActivity.getReaderView(activity).getDisplayedViewIndex());
			// Chapter pages are one-based and reader indexes are zero-based. A chapter starting on
			// page 12 passes 12 to postPageIndex and is shown at index 11.
			int i = ((ChapterInfo) PDSampleChapterActivity.getChapterInfos(activity).get(msg.arg2)).getPage();

			// The chapter's position in the list, not its page, is stored as the video index.
			PDSampleChapterActivity.setVideoIndex(activity, msg.arg2);
			activity.postPageIndex(i);

			PDSampleChapterActivity.getReaderView(activity).setDisplayedViewIndex(i - 1);
			// After a jump, next is made unclickable with its in-progress image and previous is
			// enabled, the same button state that cases 10 and 20 set.
			PDSampleChapterActivity.getNextButton(activity).setClickable(false);
			PDSampleChapterActivity.getNextButton(activity).setImageDrawable(activity.getResources().getDrawable(R.drawable.pd_next_wip));
			PDSampleChapterActivity.getPreviousButton(activity).setClickable(true);
			PDSampleChapterActivity.getPreviousButton(activity).setImageDrawable(activity.getResources().getDrawable(R.drawable.pd_previous));

			PDSampleChapterActivity.setCurrentPageIndex(activity, i - 1);
			// Code 7 is queued one second later. It refreshes the page now displayed and then
			// posts the runnable that lifts the lock set above.
			PDSampleChapterActivity.getHandler(activity).sendEmptyMessageDelayed(7, 1000);
			break;

		case 3:
			// Only forwards code 2 to the app's main handler, as cases 2 and 5 also do, without
			// touching this screen's views.
			PDSampleChapterActivity.getApp(activity).getMainHandler().sendEmptyMessage(2);
			break;

		// 10 and 20 share the page-change bookkeeping, and 20 also turns selection mode on, which
		// 21 turns off.
		case 10:
		case 20:
			if (msg.what == 20)
			{
				PDSampleChapterActivity.getReaderView(activity).setSelectionMode(true);
			}

			// The index is read back from the reader and passed one-based, so index 4 posts 5. The
			// previous page arrives in msg.arg1.
			PDSampleChapterActivity.setCurrentPageIndex(activity, PDSampleChapterActivity.getReaderView(activity).getDisplayedViewIndex());
			activity.postPageIndex(PDSampleChapterActivity.getCurrentPageIndex(activity) + 1);
			PDSampleChapterActivity.setLastPageIndex(activity, msg.arg1);
			PDSampleChapterActivity.getNextButton(activity).setClickable(false);
			PDSampleChapterActivity.getNextButton(activity).setImageDrawable(activity.getResources().getDrawable(R.drawable.pd_next_wip));
			PDSampleChapterActivity.getPreviousButton(activity).setClickable(true);
			PDSampleChapterActivity.getPreviousButton(activity).setImageDrawable(activity.getResources().getDrawable(R.drawable.pd_previous));
			break;

		case 21:
			PDSampleChapterActivity.getReaderView(activity).setSelectionMode(false);
			break;

		// 24 and 25 turn scrolling in the reader off and on.
		case 24:
			PDSampleChapterActivity.getReaderView(activity).setmScrollDisabled(true);
			break;

		case 25:
			PDSampleChapterActivity.getReaderView(activity).setmScrollDisabled(false);
			break;

		case 30:
			// Links are switched only outside sample mode and only while the reader exists;
			// otherwise codes 30 and 31 do nothing.
			if (PDSampleChapterActivity.getReaderView(activity) != null && !PDSampleChapterActivity.isSampleFlag(activity))
			{
				PDSampleChapterActivity.getReaderView(activity).setLinksEnabled(false);
			}
			break;

		case 31:
			if (PDSampleChapterActivity.getReaderView(activity) != null && !PDSampleChapterActivity.isSampleFlag(activity))
			{
				PDSampleChapterActivity.getReaderView(activity).setLinksEnabled(true);
			}
			break;

		// Final save, in which the displayed index and the displayed page's bitmaps are written
		// before releaseResources runs, while the page view is still available.
		case 32:
			MuPDFPageView lastView = (MuPDFPageView) PDSampleChapterActivity.getReaderView(activity).getDisplayedView();
			activity.saveDisplayedIndex();
			activity.saveScrawBitmap(lastView, PDSampleChapterActivity.isSampleFlag(activity));
			activity.saveHighlightBitmap(lastView, PDSampleChapterActivity.isSampleFlag(activity));
			activity.releaseResources();
			break;

		// Leaving a page, with its number in arg1 and its MuPDFPageView in obj. The screen is
		// locked behind a transparent overlay brought in front of its siblings, and the bitmaps
		// are saved under that page's own number. Case 4 does the same clear and save without the
		// lock.
		case 5:
			activity.hideKeyboard();
			PDSampleChapterActivity.getApp(activity).getMainHandler().sendEmptyMessage(2);
			PDSampleChapterActivity.getSessionText(activity).setEnabled(false);
			PDSampleChapterActivity.getSessionButton(activity).setEnabled(false);
			PDSampleChapterActivity.getChapterListButton(activity).setEnabled(false);
			PDSampleChapterActivity.getLoadingOverlay(activity).bringToFront();
			PDSampleChapterActivity.getLoadingOverlay(activity).setVisibility(View.VISIBLE);
			PDSampleChapterActivity.getLoadingOverlay(activity).setBackgroundColor(Color.TRANSPARENT);
			int leavingPage = msg.arg1;
			MuPDFPageView leavingView = (MuPDFPageView) msg.obj;
			leavingView.clearAllData();
			activity.saveScrawBitmapForPage(leavingView, leavingPage, PDSampleChapterActivity.isSampleFlag(activity));
			activity.saveHighlightBitmapForPage(leavingView, leavingPage, PDSampleChapterActivity.isSampleFlag(activity));
			break;

		case 4:
			int oldPage = msg.arg1;
			MuPDFPageView oldView = (MuPDFPageView) msg.obj;
			oldView.clearAllData();
			activity.saveScrawBitmapForPage(oldView, oldPage, PDSampleChapterActivity.isSampleFlag(activity));
			activity.saveHighlightBitmapForPage(oldView, oldPage, PDSampleChapterActivity.isSampleFlag(activity));
			break;

		// Rebuilds the displayed page, and most steps sit in their own try block, so a failure in
		// one is printed and the following steps still run.
		case 7:
			MuPDFPageView shownView = (MuPDFPageView) PDSampleChapterActivity.getReaderView(activity).getDisplayedView();
			// With no displayed view nothing is rebuilt, but the unlock runnable below is still
			// posted.
			if (shownView != null)
			{
				Message mesg = new Message();
				mesg.what = 1;
				// The page's own handler receives code 1 with the one-based page number, so index
				// 0 sends 1.
				mesg.arg1 = PDSampleChapterActivity.getReaderView(activity).getDisplayedViewIndex() + 1;
				try
				{
					shownView.getSampleHandler().sendMessage(mesg);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				try
				{
					if (shownView.getmHightLightView() != null)
					{
						// eraseColor(0) fills the overlay bitmaps with fully transparent pixels,
						// clearing old marks before the stored ones are loaded.
						shownView.getmHightLightView().getmBitmap().eraseColor(0);
					}

					if (shownView.getmSearchView() != null)
					{
						shownView.getmSearchView().getmBitmap().eraseColor(0);
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				try
				{
					String path = null;
					// Stored bitmap names join the PDF name, a kind and the one-based page. A PDF
					// named book at index 2 gives book_Scraw_3, or book_Sample_Scraw_3 in sample
					// mode. The scrawl bitmap read here is set on the search view.
					if (PDSampleChapterActivity.isSampleFlag(activity)) path = PDSampleChapterActivity.getPdfName(activity) + "_Sample_Scraw_" + (PDSampleChapterActivity.getReaderView(activity).getDisplayedViewIndex() + 1);
					else
					{
						path = PDSampleChapterActivity.getPdfName(activity) + "_Scraw_" + (PDSampleChapterActivity.getReaderView(activity).getDisplayedViewIndex() + 1);
					}

					Bitmap bm = shownView.getBitmap(shownView.readBitmapDataFromFileReturnInpuStream(path));
					if (shownView.getmSearchView() != null)
					{
						shownView.getmSearchView().setmBitmap(bm);
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				// The view's rect list is emptied before this page's data is loaded into it.
				shownView.getRects().clear();
				Bitmap bmHighLight = null;
				String path1 = null;
				if (PDSampleChapterActivity.isSampleFlag(activity)) path1 = PDSampleChapterActivity.getPdfName(activity) + "_Sample_Highlight_" + (PDSampleChapterActivity.getReaderView(activity).getDisplayedViewIndex() + 1);
				else
				{
					path1 = PDSampleChapterActivity.getPdfName(activity) + "_Highlight_" + (PDSampleChapterActivity.getReaderView(activity).getDisplayedViewIndex() + 1);
				}

				bmHighLight = shownView.getBitmap(shownView.readBitmapDataFromFileReturnInpuStream(path1));
				try
				{
					// Only OutOfMemoryError is caught around setting the highlight bitmap.
					if (shownView.getmHightLightView() != null)
					{
						shownView.getmHightLightView().setmBitmap(bmHighLight);
					}
				}
				catch (OutOfMemoryError e)
				{
					e.printStackTrace();
				}

				String strAnnotationFile = null;

				// Layout XML path under external storage. For book at index 2 outside sample mode,
				// the tail is book/book/book_xml/layout-book.pdf-3.xml; sample mode adds a Sample
				// folder and _Sample to the file name.
				if (PDSampleChapterActivity.isSampleFlag(activity)) strAnnotationFile = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "PurposeDriven" + File.separator + "Sample" + File.separator + PDSampleChapterActivity.getPdfName(activity) + File.separator + PDSampleChapterActivity.getPdfName(activity) + File.separator + PDSampleChapterActivity.getPdfName(activity) + "_xml" + File.separator
						+ "layout-" + PDSampleChapterActivity.getPdfName(activity) + "_Sample.pdf-" + (PDSampleChapterActivity.getReaderView(activity).getDisplayedViewIndex() + 1) + ".xml";
				else
				{
					strAnnotationFile = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "PurposeDriven" + File.separator + PDSampleChapterActivity.getPdfName(activity) + File.separator + PDSampleChapterActivity.getPdfName(activity) + File.separator + PDSampleChapterActivity.getPdfName(activity) + "_xml" + File.separator + "layout-" + PDSampleChapterActivity.getPdfName(activity) + ".pdf-"
							+ (PDSampleChapterActivity.getReaderView(activity).getDisplayedViewIndex() + 1) + ".xml";
				}

				PageLayoutData layoutData = new PageLayoutData();
				try
				{
					FileInputStream fileLayoutData;
					fileLayoutData = new FileInputStream(strAnnotationFile);

					// Namespace-aware SAX parsing, in which PageHandler fills layoutData and then
					// yields the parsed page.
					SAXParserFactory spf = SAXParserFactory.newInstance();
					spf.setNamespaceAware(true);
					SAXParser sp = spf.newSAXParser();
					PageHandler pageHand = new PageHandler(layoutData);
					sp.parse(fileLayoutData, pageHand);
					fileLayoutData.close();
					PDSampleChapterActivity.setCurrentPage(activity, pageHand.getPage());
				}
				catch (Exception e)
				{
					// Any Exception, a missing file included, nulls the current page and empties
					// the previous annotation list so no stale entries remain. Other Throwables
					// are only printed and leave the previous page in place.
					e.printStackTrace();
					PDSampleChapterActivity.setCurrentPage(activity, (Page) null);
					if (PDSampleChapterActivity.getAnnotationList(activity) != null) PDSampleChapterActivity.getAnnotationList(activity).clear();
				}
				catch (Throwable e)
				{
					e.printStackTrace();
				}

				// The annotation list is replaced only when a page was parsed.
				if (PDSampleChapterActivity.getCurrentPage(activity) != null) PDSampleChapterActivity.setAnnotationList(activity, PDSampleChapterActivity.getCurrentPage(activity).getTexts());

				TextOrderComparator order = new TextOrderComparator();
				try
				{
					// The sort is guarded because the list can still be null here, and
					// Collections.sort throws on a null list.
					Collections.sort(PDSampleChapterActivity.getAnnotationList(activity), order);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				// The widget XML sits beside the layout XML with a widget- prefix. Its path is
				// stored in the activity's page title field, which the next step opens.
				if (PDSampleChapterActivity.isSampleFlag(activity)) PDSampleChapterActivity.setPageTitle(activity, Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "PurposeDriven" + File.separator + "Sample" + File.separator + PDSampleChapterActivity.getPdfName(activity) + File.separator + PDSampleChapterActivity.getPdfName(activity)
						+ File.separator + PDSampleChapterActivity.getPdfName(activity) + "_xml" + File.separator + "widget-" + PDSampleChapterActivity.getPdfName(activity) + "_Sample.pdf-" + (PDSampleChapterActivity.getReaderView(activity).getDisplayedViewIndex() + 1) + ".xml");
				else
				{
					PDSampleChapterActivity.setPageTitle(activity, Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "PurposeDriven" + File.separator + PDSampleChapterActivity.getPdfName(activity) + File.separator + PDSampleChapterActivity.getPdfName(activity) + File.separator + PDSampleChapterActivity.getPdfName(activity) + "_xml" + File.separator + "widget-"
							+ PDSampleChapterActivity.getPdfName(activity) + ".pdf-" + (PDSampleChapterActivity.getReaderView(activity).getDisplayedViewIndex() + 1) + ".xml");
				}

				WidgetLayoutData widgetLayoutData = new WidgetLayoutData();
				try
				{
					FileInputStream fileLayoutData;
					fileLayoutData = new FileInputStream(PDSampleChapterActivity.getPageTitle(activity));
					SAXParserFactory spf = SAXParserFactory.newInstance();
					spf.setNamespaceAware(true);
					SAXParser sp = spf.newSAXParser();
					WidgetPageHandler pageHand = new WidgetPageHandler(widgetLayoutData);
					sp.parse(fileLayoutData, pageHand);
					fileLayoutData.close();
					PDSampleChapterActivity.setWidgetPage(activity, pageHand.getWidgetPage());
				}
				catch (Exception e)
				{
					e.printStackTrace();
					// A failed parse nulls both the widget page and the list. A parse that yields
					// no inputs instead empties the existing list below.
					PDSampleChapterActivity.setWidgetPage(activity, (WidgetPage) null);
					PDSampleChapterActivity.setWidgetList(activity, null);
				}
				catch (Throwable e)
				{
					e.printStackTrace();
				}

				if (PDSampleChapterActivity.getWidgetPage(activity) != null && PDSampleChapterActivity.getWidgetPage(activity).getInputs() != null)
				{
					PDSampleChapterActivity.setWidgetList(activity, PDSampleChapterActivity.getWidgetPage(activity).getInputs());
					InputOrderComparator widgetOrder = new InputOrderComparator();
					// Inputs are sorted with InputOrderComparator before they are handed to the
					// page view.
					Collections.sort(PDSampleChapterActivity.getWidgetList(activity), widgetOrder);
				}
				else if (PDSampleChapterActivity.getWidgetList(activity) != null) PDSampleChapterActivity.getWidgetList(activity).clear();

				if (PDSampleChapterActivity.getCurrentPage(activity) != null)
				{
					// Without a parsed page, the input views get 0 by 0 dimensions. Both calls
					// pass the one-based page number, the PDF name and the current lists.
					shownView.setInputTypeViews(PDSampleChapterActivity.getAnnotationList(activity), PDSampleChapterActivity.getCurrentPage(activity).getWidth(), PDSampleChapterActivity.getCurrentPage(activity).getHeight(), PDSampleChapterActivity.getReaderView(activity).getDisplayedViewIndex() + 1, PDSampleChapterActivity.getPdfName(activity), PDSampleChapterActivity.getWidgetList(activity));
				}
				else shownView.setInputTypeViews(PDSampleChapterActivity.getAnnotationList(activity), 0.0F, 0.0F, PDSampleChapterActivity.getReaderView(activity).getDisplayedViewIndex() + 1, PDSampleChapterActivity.getPdfName(activity), PDSampleChapterActivity.getWidgetList(activity));

			}
			// Runs on every code 7 and re-enables the controls and input one second later.
			this.postDelayed(new RestoreViewsRunnable(this), 1000);
			break;
		}
	}
}
