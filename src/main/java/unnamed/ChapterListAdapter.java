/*
 * Feeds a list view with chapter rows, indenting and styling each name by its level in the chapter
 * tree. The constructor reads a text size setting string from resources once, and getView combines
 * it with each chapter's level to pick a size, so the setting stays fixed for the adapter's life.
 * getItem and getCount both read the list passed to the constructor, and a null list counts as
 * empty.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mivenor.purposedriven.R;
import com.mivenor.purposedriven.bean.ChapterInfo;

import java.util.List;

public final class ChapterListAdapter extends ArrayAdapter {
    public ChapterListAdapter(final Activity activity, final List chapters) {
        super(activity, R.layout.session_title_item, chapters);
        this.chapters = chapters;
        // Only the values "0" and "5" change sizes in getView; any other value keeps the layout's
        // default text size.
        this.textSizeSetting = activity.getResources().getString(R.string.text_size_setting);
    }

    @Override
    public final Object getItem(final int position) {
        return this.getChapter(position);
    }

    @Override
    public final int getCount() {
        return this.chapters == null ? 0 : this.chapters.size();
    }

    private ChapterInfo getChapter(int position) {
        return (ChapterInfo)this.chapters.get(position);
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored, so no recycled row
        // carries over an earlier size or typeface.
        final View itemView = ((Activity)this.getContext()).getLayoutInflater().inflate(R.layout.session_title_item, null);
        final ChapterInfo chapter = this.getChapter(position);
        final TextView textView = (TextView)itemView.findViewById(R.id.session_name);
        // The level must not be null, as it is unboxed here. Level 0 is bold with no indent, level
        // 1 is italic with two spaces, and level 2 is plain with eight spaces. Any other level
        // gets fourteen spaces. With setting "5" the sizes are 18, 14, 10 and 8 by level.
        if (chapter.getLevel().intValue() == 0) {
            if (textSizeSetting.equals("0")) {
               textView.setTextSize(10);
            } else if (textSizeSetting.equals("5")) {
               textView.setTextSize(18);
            }
            textView.setTypeface(null, 1);
            textView.setText((CharSequence)chapter.getName());
        } else if (chapter.getLevel().intValue() == 1) {
           if (textSizeSetting.equals("0")) {
               textView.setTextSize(8);
            } else if (textSizeSetting.equals("5")) {
               textView.setTextSize(14);
            }
           textView.setTypeface(null, 2);
           textView.setText((CharSequence)("  " + chapter.getName()));
        } else if (chapter.getLevel().intValue() == 2) {
           if (textSizeSetting.equals("0")) {
               textView.setTextSize(6);
            } else if (textSizeSetting.equals("5")) {
               textView.setTextSize(10);
            }
           textView.setText((CharSequence)("        " + chapter.getName()));
        } else {
           if (textSizeSetting.equals("0")) {
               textView.setTextSize(5);
            } else if (textSizeSetting.equals("5")) {
               textView.setTextSize(8);
            }
           textView.setText((CharSequence)("              " + chapter.getName()));
        }
        return itemView;
    }

    private List chapters;
    private String textSizeSetting;
}
