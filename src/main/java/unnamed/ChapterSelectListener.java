/*
 * List-item click handler that posts message code 2, carrying the tapped position, to the
 * activity's handler and then closes the activity's current popup.
 */
package unnamed;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.mivenor.purposedriven.activity.PDSampleChapterActivity;

public final class ChapterSelectListener implements AdapterView.OnItemClickListener {
    final PDSampleChapterActivity activity;

    public ChapterSelectListener(PDSampleChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Message msg = new Message();
        msg.what = 2;
        // AdapterView positions are zero-based and arg1 keeps its default 0; tapping the third row
        // sends what = 2, arg2 = 2.
        msg.arg2 = position;
        PDSampleChapterActivity.getHandler(this.activity).sendMessage(msg);
        PDSampleChapterActivity.getPopup(this.activity).dismiss();
    }
}
