package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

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

	public static Bitmap loadBitmap(Resources resources, int id) {
		return BitmapFactory.decodeResource(resources, id);
	}

	/**
	 * A bitmap resource sampled down to about width by height; scaled says whether it is scaled
	 * to the screen's density.
	 */
	public static Bitmap loadBitmap(Resources resources, int width, int height, int id, boolean scaled) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(resources, id, options);
		options.inSampleSize = calculateSampleSize(options, width, height);
		options.inJustDecodeBounds = false;
		options.inScaled = scaled;
		return BitmapFactory.decodeResource(resources, id, options);
	}

	public static Drawable decodeScaledDrawable(Resources resources, int width, int height, int id) {
		return new BitmapDrawable(resources, loadBitmap(resources, width, height, id, true));
	}

	/** The largest power of two that keeps the decoded image at least width by height. */
	public static int calculateSampleSize(BitmapFactory.Options options, int width, int height) {
		int sampleSize = 1;
		while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
			sampleSize *= 2;
		}
		return sampleSize;
	}

	/** A drawable copy of the bitmap, at the same size. */
	public static Bitmap scaleBitmap(Bitmap bitmap) {
		return bitmap.copy(Bitmap.Config.ARGB_8888, true);
	}

	public static boolean isSdCardAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** Unpacks the zip file into the folder. */
	public static void unzip(String zipFile, String folder) throws IOException {
		unzip(new FileInputStream(zipFile), new File(folder));
	}

	/** Unpacks a zip of the app's assets into the folder. */
	public static void unzipAsset(Context context, String assetName, String folder) throws IOException {
		unzip(context.getAssets().open(assetName), new File(folder));
	}

	private static void unzip(InputStream in, File folder) throws IOException {
		ZipInputStream zip = new ZipInputStream(in);
		try {
			byte[] buffer = new byte[8192];
			for (ZipEntry entry; (entry = zip.getNextEntry()) != null;) {
				File target = new File(folder, entry.getName());
				if (entry.isDirectory()) {
					target.mkdirs();
					continue;
				}
				target.getParentFile().mkdirs();
				OutputStream out = new FileOutputStream(target);
				for (int read; (read = zip.read(buffer)) != -1;)
					out.write(buffer, 0, read);
				out.close();
			}
		} finally {
			zip.close();
		}
	}

	/** Deletes the file, or the folder with all it holds. */
	public static boolean deleteFile(String path) {
		File[] children = new File(path).listFiles();
		if (children != null)
			for (File child : children)
				deleteFile(child.getPath());
		return new File(path).delete();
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
