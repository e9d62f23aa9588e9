/*
 * Opens the app's SQLite file at schema version 2, creating four tables on first use and upgrading
 * older files in place.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {
	public DatabaseHelper(Context context) {
		this(context, "PD_DB.sqlite.db");
	}

	private DatabaseHelper(Context context, String name) {
		super(context, name, null, 2);
	}

	/**
	 * A fresh file gets the version-2 layout directly, devotionalContent included, so onUpgrade
	 * never runs for it.
	 */
	@Override
	public final void onCreate(SQLiteDatabase database) {
		database.execSQL("create table daily_hope_new (id integer primary key autoincrement,title varchar(255),link varchar(255),pub_date Date,description text,source varchar(255),devotionalContent text)");
		database.execSQL("CREATE TABLE IF NOT EXISTS filedownlog (id integer primary key autoincrement, downpath varchar(100), threadid INTEGER, downlength INTEGER)");
		database.execSQL("create table download_pdf (id integer primary key autoincrement,download varchar(100), pdf_size integer,complete integer)");
		database.execSQL("create table input_type_info(id integer primary key autoincrement,book_name varchar(50),page integer,edit_name integer,text_content varchar(100))");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		// Only a file at version 1 is altered, adding the devotionalContent column that onCreate
		// now creates directly.
		switch(oldVersion){
		case 1:
			database.execSQL("ALTER TABLE daily_hope_new ADD COLUMN devotionalContent text");
		}
	}
}
