/*
 * Grid adapter that fills one cell per product with an icon, topic, title and summary. A
 * ProductViewHolder stored in each cell's tag lets the adapter reuse views. Cells are recycled
 * through convertView, and each child view is looked up once and cached in the holder. Three asset
 * typefaces are loaded when the adapter is built, and a text size setting read from resources
 * picks the title and summary sizes for every cell.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivenor.purposedriven.R;
import com.mivenor.purposedriven.bean.Product;

import java.util.List;

public final class ProductListAdapter extends ArrayAdapter
{
    public ProductListAdapter(final Activity activity, final List products)
    {
        super(activity, R.layout.simple_grid_item_2, products);
        this.products = products;
        this.textSizeSetting = activity.getResources().getString(R.string.text_size_setting);
    }

    @Override
    public final Object getItem(final int position)
    {
        return this.getProduct(position);
    }

    @Override
    public final int getCount()
    {
        return this.products == null ? 0 : this.products.size();
    }

    private Product getProduct(final int position)
    {
        return (Product)this.products.get(position);
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent)
    {
        final Activity activity = (Activity)this.getContext();

        final ProductViewHolder holder;
        // A recycled view already carries its holder in its tag, set when the view was first
        // inflated below. A new view gets its background, then a holder, then the tag.
        if (convertView != null) {
            holder = (ProductViewHolder) convertView.getTag();
        }
        else
        {
            convertView = activity.getLayoutInflater().inflate(R.layout.simple_grid_item_2, null);
            // Only newly inflated cells get this background, so recycled cells keep the one they
            // were first given.
            convertView.setBackgroundDrawable(AssetBitmapHelper.decodeDrawable(activity.getResources(), R.drawable.item_background, false));
            holder = new ProductViewHolder(this, convertView);
            convertView.setTag(holder);
        }

        final Product product = this.getProduct(position);

        // Each lookup runs only while the holder field is still null, so a child is found once per
        // cell and reused on recycling.
        if (holder.icon == null) {
            holder.icon = (ImageView) holder.root.findViewById(R.id.icon);
        }

        {
            final ImageView iconView = holder.icon;
            final String image = product.getImage();
            final Resources resources = activity.getResources();
            final Drawable drawable;
            final String imageName = image;

            // The product's image name is matched exactly against known file names to choose a
            // bundled drawable. Any other name, including one that differs only in case, gets the
            // daily hope icon. A null image name throws here.
            if (image.equals("spiritual.png")) {
                drawable = AssetBitmapHelper.decodeDrawable(resources, R.drawable.page_icon_spiritual, false);
            } else if (imageName.equals("relational.png")) {
                drawable = AssetBitmapHelper.decodeDrawable(resources, R.drawable.page_icon_relationship, false);
            } else if (imageName.equals("newrelease.png")) {
                drawable = AssetBitmapHelper.decodeDrawable(resources, R.drawable.page_icon_newrelease, false);
            } else if (imageName.equals("vocational.png")) {
                drawable = AssetBitmapHelper.decodeDrawable(resources, R.drawable.page_icon_vocational, false);
            } else if (imageName.equals("financial.png")) {
                drawable = AssetBitmapHelper.decodeDrawable(resources, R.drawable.page_icon_financial, false);
            } else if (imageName.equals("educational.png")) {
                drawable = AssetBitmapHelper.decodeDrawable(resources, R.drawable.page_icon_educational, false);
            } else {
                drawable = AssetBitmapHelper.decodeDrawable(resources, R.drawable.page_icon_dailyhope, false);
            }

            iconView.setImageDrawable(drawable);
        }

        if (holder.topic == null) {
            holder.topic = (TextView) holder.root.findViewById(R.id.topic);
        }

        {
            ((TextView)holder.topic).setText(product.getTopic());
            ((TextView)holder.topic).setTypeface(this.topicFont);
        }

        if (holder.title == null) {
            holder.title = (TextView) holder.root.findViewById(R.id.title);
        }

        {
            ((TextView)holder.title).setText(product.getTitle());
            ((TextView)holder.title).setTypeface(this.titleFont);
            ((TextView)holder.title).setTextColor(-16777216);
        }

        if (holder.summary == null) {
            holder.summary = (TextView) holder.root.findViewById(R.id.summary);
        }

        {
            ((TextView)holder.summary).setText(product.getSummary());
            ((TextView)holder.summary).setTypeface(this.summaryFont);
        }

        // Only "0", "4" and "5" set sizes; any other value leaves the layout's sizes alone. For
        // "4", for example, titles are 24 and summaries are 20. The setting never changes after
        // construction, so every cell gets the same sizes.
        if(this.textSizeSetting.equals("0"))
        {
            ((TextView)holder.title).setTextSize(15);
            ((TextView)holder.summary).setTextSize(14);
        }
        else if(this.textSizeSetting.equals("4"))
        {
            ((TextView)holder.title).setTextSize(24);
            ((TextView)holder.summary).setTextSize(20);
        }
        else if(this.textSizeSetting.equals("5"))
        {
            ((TextView)holder.title).setTextSize(28);
            ((TextView)holder.summary).setTextSize(22);
        }

        return convertView;
    }

    /**
     * Field initialisers run after the ArrayAdapter constructor, so getContext already returns the
     * activity here. Each adapter instance loads its own three typefaces from the assets folder.
     */
    Typeface titleFont = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/Archer-Bold-Pro.otf");
    Typeface topicFont = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/Novecentowide-Bold.otf");
    Typeface summaryFont = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/GaramondPremrPro.otf");

    private List products;
    String textSizeSetting;
}
