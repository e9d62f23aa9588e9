/*
 * Runnable that takes a page number, finds which visible chapter the page lies in, and syncs the
 * activity's session title and video index with that chapter, starting a RefreshTask when the
 * shown title changes. It reads the visible chapter list, the session text view and the product's
 * session list through static accessors on the activity. It uses the same index for chapter
 * positions and session positions. Each matching branch ends the run, and the one branch that does
 * not return runs only on the final pass, so at most one refresh is started per run.
 */
package unnamed;

import com.mivenor.purposedriven.activity.PDSampleChapterActivity;
import com.mivenor.purposedriven.bean.ChapterInfo;

/**
 * Matches the shown page to its chapter and updates the session title and video index.
 */
public final class ChapterPageUpdater implements Runnable
{
    public ChapterPageUpdater(final PDSampleChapterActivity activity, final int page)
    {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final void run()
    {
        // An empty visible list does nothing. Example with chapter start pages 1, 5 and 9: page 6
        // fails every test at index 0, then at index 1 it passes 6 >= 5 and 6 < 9, so session 1 is
        // selected.
        for (int index = 0; index < PDSampleChapterActivity.getVisibleChapters (this.activity).size(); index++)
        {
            if (index + 1 < PDSampleChapterActivity.getVisibleChapters (this.activity).size())
            {
                // This test runs on every pass but always compares against the first chapter, so a
                // page before the first start page is caught at index 0 and maps to session 0. The
                // index and title are set even when the title is unchanged; a refresh starts only
                // if the title differed.
                if (this.page < ((ChapterInfo)PDSampleChapterActivity.getVisibleChapters (this.activity).get(0)).getPage().intValue())
                {
                    if (!PDSampleChapterActivity.getSessionText (this.activity).getText().toString().equals(PDSampleChapterActivity.getProduct (this.activity).getSessions().get(0)))
                    {
                        new RefreshTask(this.activity).execute();
                    }

                    PDSampleChapterActivity.setVideoIndex(this.activity, 0);

                    (PDSampleChapterActivity.getSessionText (this.activity)).setText((CharSequence)PDSampleChapterActivity.getProduct (this.activity).getSessions().get(0));

                    return;
                }

                // The range is half-open. With start pages 1, 5 and 9, page 5 belongs to chapter
                // 1, not chapter 0.
                if (this.page >= ((ChapterInfo)PDSampleChapterActivity.getVisibleChapters (this.activity).get(index)).getPage().intValue() && this.page < ((ChapterInfo)PDSampleChapterActivity.getVisibleChapters (this.activity).get(index + 1)).getPage().intValue())
                {
                    if (!PDSampleChapterActivity.getSessionText (this.activity).getText().toString().equals(PDSampleChapterActivity.getProduct (this.activity).getSessions().get(index)))
                    {
                        (PDSampleChapterActivity.getSessionText (this.activity)).setText((CharSequence)PDSampleChapterActivity.getProduct (this.activity).getSessions().get(index));

                        new RefreshTask(this.activity).execute();
                    }

                    PDSampleChapterActivity.setVideoIndex(this.activity, index);

                    return;
                }

                // Catches a page past the last chapter's start page and selects the product's last
                // session, whose position can differ from the last visible chapter's. Page 9 in
                // the example is not greater than 9, so it reaches the final else branch on the
                // last pass instead.
                if (this.page > ((ChapterInfo)PDSampleChapterActivity.getVisibleChapters (this.activity).get(PDSampleChapterActivity.getVisibleChapters (this.activity).size() - 1)).getPage().intValue())
                {
                    if (!PDSampleChapterActivity.getSessionText (this.activity).getText().toString().equals(PDSampleChapterActivity.getProduct (this.activity).getSessions().get(PDSampleChapterActivity.getProduct (this.activity).getSessions().size() - 1)))
                    {
                        new RefreshTask(this.activity).execute();
                    }

                    PDSampleChapterActivity.setVideoIndex(this.activity, PDSampleChapterActivity.getProduct (this.activity).getSessions().size() - 1);

                    (PDSampleChapterActivity.getSessionText (this.activity)).setText((CharSequence)PDSampleChapterActivity.getProduct (this.activity).getSessions().get(PDSampleChapterActivity.getProduct (this.activity).getSessions().size() - 1));

                    return;
                }
            }
            else if (!PDSampleChapterActivity.getSessionText (this.activity).getText().toString().equals(PDSampleChapterActivity.getProduct (this.activity).getSessions().get(PDSampleChapterActivity.getProduct (this.activity).getSessions().size() - 1)))
            {
                // Only the final loop pass reaches here, so with a single visible chapter every
                // page lands here. Unlike the branches above, the index and title are updated only
                // when the title differs.
                PDSampleChapterActivity.setVideoIndex(this.activity, PDSampleChapterActivity.getProduct (this.activity).getSessions().size() - 1);

                (PDSampleChapterActivity.getSessionText (this.activity)).setText((CharSequence)PDSampleChapterActivity.getProduct (this.activity).getSessions().get(PDSampleChapterActivity.getProduct (this.activity).getSessions().size() - 1));

                new RefreshTask(this.activity).execute();
            }
        }
    }

    final PDSampleChapterActivity activity;
    private final int page;
}
