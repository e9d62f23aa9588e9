package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mivenor.purposedriven.bean.DailyHopeNew;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the devotionals of the daily_hope_new table. pub_date holds the day as
 * yyyy-MM-dd, so the dates read back are midnight dates that the calendar compares exactly.
 */
public final class DailyHopeDatabase {
	public SQLiteDatabase database;
	public final DatabaseHelper dbHelper;

	public DailyHopeDatabase(Context context) {
		this.dbHelper = new DatabaseHelper(context);
	}

	/** Every stored devotional, ordered by id (oldest first). */
	public List queryAll() {
		return query(null, null);
	}

	/** The devotional with this id, or null. */
	public DailyHopeNew findById(int id) {
		List list = query("id = ?", String.valueOf(id));
		return list.isEmpty() ? null : (DailyHopeNew) list.get(0);
	}

	/** The devotional of this day (yyyy-MM-dd), or null. */
	public DailyHopeNew findByDate(String day) {
		List list = query("pub_date = ?", day);
		return list.isEmpty() ? null : (DailyHopeNew) list.get(0);
	}

	public void insert(DailyHopeNew hope) {
		ContentValues values = new ContentValues();
		values.put("title", hope.getTitle());
		values.put("description", hope.getDescription());
		values.put("pub_date", AssetBitmapHelper.formatDate(hope.getPubDate(), "yyyy-MM-dd"));
		values.put("devotionalContent", hope.getDevotionalContent());
		this.database = this.dbHelper.getWritableDatabase();
		this.database.insert("daily_hope_new", null, values);
		this.database.close();
	}

	private List query(String where, String arg) {
		List list = new ArrayList();
		this.database = this.dbHelper.getReadableDatabase();
		Cursor cursor = this.database.query("daily_hope_new",
				new String[] { "id", "title", "description", "pub_date", "devotionalContent" }, where,
				arg == null ? null : new String[] { arg }, null, null, "id");
		while (cursor.moveToNext()) {
			DailyHopeNew hope = new DailyHopeNew(cursor.getString(1), cursor.getString(2),
					AssetBitmapHelper.parseDate("yyyy-MM-dd", cursor.getString(3)), cursor.getString(4));
			hope.setId(cursor.getInt(0));
			list.add(hope);
		}
		cursor.close();
		this.database.close();
		return list;
	}
}
