/*
 * Pager adapter that builds one devotional fragment per page from a list of items. The state pager
 * base class destroys and rebuilds those fragments as pages leave and return.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.mivenor.purposedriven.bean.DailyHopeNew;

import java.util.List;

public final class DailyHopePagerAdapter extends FragmentStatePagerAdapter
{
    public DailyHopePagerAdapter(final FragmentManager manager, final int count, final List items)
    {
        super(manager);
        // The page count is set apart from the list, so it must not exceed the list's size, or
        // getItem will index past the list's end.
        this.count = count;
        this.items = items;
    }

    @Override
    public final void destroyItem(final ViewGroup container, final int position, final Object object)
    {
        super.destroyItem(container, position, object);
    }

    @Override
    public final Fragment getItem(final int position)
    {
        // The position is used both as the list index and as the fragment's own position.
        return DevotionalFragment.newInstance(position, (DailyHopeNew) this.items.get(position));
    }

    @Override
    public final int getCount()
    {
        return this.count;
    }

    private List items;
    private final int count;
}
