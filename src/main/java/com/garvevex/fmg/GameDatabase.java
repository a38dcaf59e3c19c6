/*
 * Gives the level screens access to a prebuilt SQLite file of levels, kept as GameLevelDB.sqlite
 * in the app's data folder. prepareDatabase tries to open that file and copies it from the assets
 * if it cannot. After that, every query first reopens one shared handle, db. The Status column
 * holds the text 'TRUE' for unlocked rows, which unlockLevel writes and queryLastWorld filters on.
 */
package com.garvevex.fmg;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GameDatabase extends SQLiteOpenHelper{
	private final Context context;
	/**
	 * Every open and the asset copy use the app's data folder.
	 */
	private String dbDirectory;

	/**
	 * One name serves the helper, the asset to copy and the file on disk, so all three must match.
	 */
	private static String dbFileName = "GameLevelDB.sqlite";

	public boolean exists=false;
	/**
	 * openDatabase closes and replaces this handle, so a Cursor returned by one query belongs to a
	 * handle that the next query on this helper closes.
	 */
	SQLiteDatabase db;
	
	public GameDatabase(Context context) {
		super(context, dbFileName, null, 1);
		this.context = context;
		dbDirectory = context.getApplicationInfo().dataDir;

	}

	/**
	 * The schema is not built here; the level tables come with the file copied from the assets.
	 */
	@Override
	public void onCreate(SQLiteDatabase database) {
	}


	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

	}
	
	public Cursor queryWorldLevels(int world,String levelType) {
		openDatabase();
		// world is written into the SQL text while levelType is bound. The open Cursor goes to the
		// caller, who must close it.
		return (db.rawQuery("select * from levelTB where World="+world+" AND LevelType=?", new String[]{String.valueOf(levelType)}));
	}

	public Cursor queryLevel(int levelNo,String levelType) {
		openDatabase();
		return (db.rawQuery("select * from levelTB where LevelNo="+levelNo+" AND LevelType=?", new String[]{String.valueOf(levelType)}));
	}

	public int queryLastWorld(String levelType) {
		openDatabase();
		// Takes World from the last matching row in result order, so at least one unlocked row of
		// that type must exist.
		Cursor mcursor=db.rawQuery("select World from levelTB where Status='TRUE' AND LevelType=?", new String[]{String.valueOf(levelType)});
		mcursor.moveToLast();
		int world = mcursor.getInt(mcursor.getColumnIndex("World"));
		mcursor.close();
		closeDatabase();
		return world;
	}
	
	public void unlockLevel(int to) {
		openDatabase();
		ContentValues cv=new ContentValues();
		cv.put("Status","TRUE");
		// Unlocks the row whose ID is one more than to: unlockLevel(4) sets Status to 'TRUE' on ID
		// 5.
		db.update("levelTB", cv,"ID="+(to+1), null);
		closeDatabase();
	}

	public void prepareDatabase() throws IOException {
		exists = tryOpen();
		if (!exists) {
			copyFromAssets();
		}
	}




	// Copies the bundled level database out of the assets on first run.
	private void copyFromAssets() throws IOException {

		OutputStream out = new FileOutputStream(dbDirectory + "/" + dbFileName);

		byte[] buffer = new byte[1024];
		int length;
		InputStream is = context.getAssets().open(this.dbFileName);
		// read returns -1 at the end of the stream, which ends the loop; each pass writes only the
		// bytes it read.
		while ((length = is.read(buffer)) > 0) {
			out.write(buffer, 0, length);
		}
		is.close();
		out.flush();
		out.close();

	}

	public Boolean tryOpen() {
		db = null;

		try {
			// A failed open is swallowed and reported as false, which prepareDatabase takes as the
			// first-run signal. On success the handle stays open in db.
			db = SQLiteDatabase.openDatabase(this.dbDirectory
					+ "/" + this.dbFileName, null,
					SQLiteDatabase.OPEN_READWRITE);
		} catch (SQLiteException ex) {
		}


		if (db != null) {
			return true;
		} else
			return false;
	}

	/**
	 * Opens read-write in the data folder, closing the database this helper opened before.
	 */
	public void openDatabase() {
		if (db != null) db.close();
		db = SQLiteDatabase.openDatabase(this.dbDirectory + "/"
				+ this.dbFileName, null, SQLiteDatabase.OPEN_READWRITE);

	}

	@Override
	public synchronized void close() {

		if (db != null) {
			db.close();
		}
		super.close();
	}

	public void closeDatabase() {
		db.close();

	}
}
