/*
 * Reads and writes the download bookkeeping tables, all keyed by URL: per-thread byte counts in
 * filedownlog, and size and completion flags in download_pdf. Each method opens a database from
 * the shared helper and closes it before returning.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

public final class DownloadDao {
	public DatabaseHelper helper;

	public DownloadDao(Context context) {
		helper = new DatabaseHelper(context);
	}

	/**
	 * Builds a map from thread id to bytes downloaded for the URL; if one thread id has several
	 * rows, the last one read wins, and no rows gives an empty map.
	 */
	public final Map queryProgress(String url) {
		SQLiteDatabase db = helper.getReadableDatabase();
		String[] selectionArgs = new String[1];
		selectionArgs[0] = url;
		Cursor cursor = db.rawQuery("select threadid, downlength from filedownlog where downpath=?",
				selectionArgs);
		HashMap progress = new HashMap();
		while (cursor.moveToNext()) {
			progress.put(Integer.valueOf(cursor.getInt(0)),
					Integer.valueOf(cursor.getInt(1)));
		}
		cursor.close();
		db.close();
		return progress;
	}

	/**
	 * Inserts one row per map entry inside one transaction, so a failure part way leaves no rows
	 * from this call.
	 */
	public final void insertProgress(String url, Map map) {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.beginTransaction();
		try {
			for (Object entry : map.entrySet()) {
				Object[] bindArgs = {url, ((Map.Entry) entry).getKey(), ((Map.Entry) entry).getValue()};
				db.execSQL("insert into filedownlog(downpath, threadid, downlength) values(?,?,?)",
						bindArgs);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		db.close();
	}

	/**
	 * Returns -1 when no row matches; with several rows for the URL, the last one read is
	 * returned.
	 */
	public final Integer getPdfSize(String url){
		Integer size = - 1;
		SQLiteDatabase db = helper.getWritableDatabase();

		db.beginTransaction();
		try{
			Cursor cursor = db.rawQuery("select pdf_size from download_pdf where download=?", new String[]{url});
			while (cursor.moveToNext()){
				size = cursor.getInt(0);
			}
			cursor.close();
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		db.close();
		return size;
	}

	/**
	 * Returns 0 when no row matches; FileDownloader writes -1 when it starts a download and 1 when
	 * it completes.
	 */
	public final Integer getCompleteStatus(String url){
		Integer complete = 0;
		SQLiteDatabase db = helper.getWritableDatabase();
		db.beginTransaction();
		try{
			Cursor cursor = db.rawQuery("select complete from download_pdf where download=?", new String[]{url});
			while (cursor.moveToNext()){
				complete = cursor.getInt(0);
			}
			cursor.close();
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		db.close();
		return complete;
	}

}
