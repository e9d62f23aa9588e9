/*
 * Per-cell cache for ProductListAdapter. It holds the cell's root and its child views, which the
 * adapter fills in on first use and reuses when the cell is recycled.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ProductViewHolder
{
    public ProductViewHolder(final ProductListAdapter adapter, final View root)
    {
        super();
        this.adapter = adapter;
        this.root = root;
    }

    final ProductListAdapter adapter;
    ImageView icon;
    View root;
    TextView summary;
    TextView title;
    TextView topic;
}
