/*
 * Keeps the bundled statuses in a SQLite table and answers lookups by category from it.
 * getInstance hands out one shared helper. The first query through getReadableDatabase creates
 * status.db, which runs onCreate once to build and fill the table. After that the public methods
 * only read, with readColumn turning a one-column query into a list.
 */
package com.Jalsario.status;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The bundled statuses: assets/statuses.txt, one "category<TAB>status" a line,
 * loaded into the status table when the database is created.
 */
public class FacebookStatusHelper extends SQLiteOpenHelper {

	/**
	 * Shared by every caller; it is created under the class lock in getInstance.
	 */
	private static FacebookStatusHelper instance = null;
	private Context context;

	private FacebookStatusHelper(Context context) {
		// Version 1 with an existing file means onCreate is skipped, so the asset is read only
		// when status.db does not exist yet.
		super(context, "status.db", null, 1);
		this.context = context;
	}

	public static synchronized FacebookStatusHelper getInstance(Context context) {
		if (instance == null) {
			// The application context is kept, not the caller's, so the helper does not hold on to
			// an activity.
			instance = new FacebookStatusHelper(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE status (_id INTEGER PRIMARY KEY AUTOINCREMENT, category TEXT NOT NULL, text TEXT NOT NULL)");
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getAssets().open("statuses.txt"), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// The limit of 2 splits only at the first tab, so "Life\tA\tB" stores category
				// "Life" and text "A\tB". A line with no tab gives one part and is skipped.
				String[] parts = line.split("\t", 2);
				if (parts.length == 2) {
					ContentValues values = new ContentValues();
					values.put("category", parts[0]);
					values.put("text", parts[1]);
					db.insert("status", null, values);
				}
			}
			reader.close();
		} catch (IOException e) {
			// SQLiteOpenHelper runs onCreate in a transaction, so this exception rolls back the
			// table and rows, and creation is tried again on the next open.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public String[] getStatusCategoryNames() {
		// The names are distinct and sorted, so the category list comes out in alphabetical order.
		return readColumn("SELECT DISTINCT category FROM status ORDER BY category", null).toArray(new String[0]);
	}

	public String getStatusCountForCategory(String category) {
		// The count comes back as a string, and an unknown category gives "0".
		return String.valueOf(DatabaseUtils.longForQuery(getReadableDatabase(),
				"SELECT COUNT(*) FROM status WHERE category = ?", new String[] { category }));
	}

	public List<String> getStatusForCategory(String category) {
		// Ordering by _id keeps the order of the lines in the asset. The list position is what the
		// list screen passes on as the status index.
		return readColumn("SELECT text FROM status WHERE category = ? ORDER BY _id", new String[] { category });
	}

	/**
	 * Reads column 0 of every row, so a query with no rows gives an empty list, never null.
	 */
	private List<String> readColumn(String sql, String[] args) {
		List<String> values = new ArrayList<String>();
		Cursor cursor = getReadableDatabase().rawQuery(sql, args);
		while (cursor.moveToNext()) {
			values.add(cursor.getString(0));
		}
		cursor.close();
		return values;
	}
}
