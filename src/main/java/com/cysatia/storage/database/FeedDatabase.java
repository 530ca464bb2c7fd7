/*
 * SQLite store of the guids of feed items already seen: onCreate makes a single table keyed on
 * guid, hasEntry asks whether a guid is present and addEntry records it. The helper opens the
 * database on the first query.
 */
package com.cysatia.storage.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The guids of the feed items that were already seen
 */
public class FeedDatabase extends SQLiteOpenHelper
{
	public FeedDatabase(Context context, String name, CursorFactory factory, int version)
	{
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// The primary key keeps each guid at most once.
		db.execSQL("CREATE TABLE entries (guid TEXT PRIMARY KEY)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}

	public boolean hasEntry(String guid)
	{
		Cursor cursor = getReadableDatabase().rawQuery("SELECT guid FROM entries WHERE guid = ?", new String[] { guid });
		try
		{
			// moveToFirst is true only when a row matched; the cursor is closed either way.
			return cursor.moveToFirst();
		}
		finally
		{
			cursor.close();
		}
	}

	public void addEntry(String guid)
	{
		ContentValues values = new ContentValues();
		values.put("guid", guid);
		// Adding a guid that is already stored throws SQLException because of the primary key.
		getWritableDatabase().insertOrThrow("entries", null, values);
	}
}
