package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shared helpers for bitmaps, files and dates.
 */
public final class AssetBitmapHelper {

	private AssetBitmapHelper() {
	}

	/**
	 * The drawable of a bitmap resource; scaled says whether it is scaled to the screen's
	 * density.
	 */
	public static Drawable decodeDrawable(Resources resources, int id, boolean scaled) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = scaled;
		return new BitmapDrawable(resources, BitmapFactory.decodeResource(resources, id, options));
	}

	/** The date that text gives in this format, or null when it does not parse. */
	public static Date parseDate(String format, String text) {
		try {
			return new SimpleDateFormat(format).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	public static String formatDate(Date date, String format) {
		return new SimpleDateFormat(format).format(date);
	}

	/** Whole days from the second yyyy-MM-dd day to the first. */
	public static long daysBetween(String later, String earlier) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return Math.round((format.parse(later).getTime() - format.parse(earlier).getTime()) / 86400000.0);
	}
}
