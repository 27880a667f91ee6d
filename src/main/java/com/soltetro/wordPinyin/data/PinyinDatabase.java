/*
 * Keeps a local SQLite file named "pinyin.mp3" in the directory given as path, filled from the app
 * asset of the same name. prepareDatabase opens the file if it exists and reads the "db_version"
 * row of the "general" table. It copies the asset over the file when the file can't be opened, or
 * when that row is missing or isn't "1". The single handle in db is shared by all queries and
 * updates, and each of them does nothing while it is null. A copy closes that handle, so
 * openWritable must run after prepareDatabase before the data can be read.
 */
package com.soltetro.wordPinyin.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class PinyinDatabase extends SQLiteOpenHelper
{
    /**
     * Used as a plain string prefix, so it must end with a path separator.
     */
    private String path = "";
    private SQLiteDatabase db;
    private final Context context;

    public PinyinDatabase(Context context, String path)
    {
        // Passing version 1 with empty onCreate and onUpgrade means the helper never builds a
        // schema; all tables come from the copied asset.
        super(context, "pinyin.mp3", null, 1);
        this.context = context;
        this.path = path;
    }

    public final void prepareDatabase()
        throws IOException
    {
        if (!openExisting()) {
            // Lets the helper create its own "pinyin.mp3" database before the copy; copyFromAssets
            // closes that handle again through super.close().
            getReadableDatabase();
            try {
                copyFromAssets();
            } catch (IOException e) {
                // Turns a copy failure into an Error, so a caller that catches only IOException
                // does not see it. After a successful copy db stays null until openWritable is
                // called.
                throw new Error("Error copying database");
            }
        } else {
            String version = getData("general", "db_version");

            // getData returns null both when the row is missing and when the query fails, for
            // example when the file has no "general" table. Either case is handled as an outdated
            // file.
            if (version != null) {
                if (!version.equals("1"))
                {
                    copyFromAssets();
                    // The copy closed and cleared db, so this opens the new file before the
                    // version is written.
                    openWritable();
                    updateGeneral("db_version", "1");
                }
            }
            else {
                copyFromAssets();
                openWritable();
                // The fresh asset copy had no version row here, so the row is inserted rather than
                // updated.
                insertGeneral("db_version", "1");
            }
        }
    }
    /**
     * Any failure is printed and ignored. Nothing is written while db is null.
     */
    private synchronized void insertGeneral(String id, String data) {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("data", data);
        try {
            if (db != null)
                db.insert("general", null, values);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean openExisting() {
        // Cleared first so that a failed open leaves db null and the method returns false.
        db = null;
        try {
            db = SQLiteDatabase.openDatabase(path + "pinyin.mp3", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        }
        catch (SQLiteException e)
        {
            // no usable database file yet
        }

        return db != null;
    }

    private void copyFromAssets()
        throws IOException
    {
        // No handle may stay open over the file it overwrites; openWritable opens a fresh one.
        close();
        // Opens the asset and the target file outside the try block, so the finally block closes
        // only streams that were opened.
        InputStream input = context.getAssets().open("pinyin.mp3");

        OutputStream output = new FileOutputStream(path + "pinyin.mp3");

        byte[] buffer = new byte[1024];
        try {
            while (true) {
                int count = input.read(buffer);
                // read returns -1 at the end of the asset. The loop then stops after flushing, and
                // a count of 0 also ends it.
                if (count <= 0) {
                    output.flush();
                    return;
                }
                output.write(buffer, 0, count);
            }
        } finally {
            output.close();
            input.close();
        }
    }

    public final String getComponent(String table, String id)
    {
        return queryValue(table, id, "components");
    }

    public final String getData(String table, String id)
    {
        return queryValue(table, id, "data");
    }

    /**
     * Returns the first row's value in the given column for the given _id. It gives null when db
     * is null, when no row matches, or after a logged SQLException or IllegalStateException.
     */
    private String queryValue(String table, String id, String column)
    {
        String value = null;
        try {
            if (db != null)
            {
                String[] columns = { column };
                String selection = "_id=?";

                // The id is bound as a selection argument rather than joined into the SQL. Table
                // and column names are inserted as given.
                Cursor cursor = db.query(table, columns, selection, new String[] { String.valueOf(id) }, null, null, null, null);

                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    value = cursor.getString(0);
                } else {
                    value = null;
                }
                cursor.close();
            }
        } catch (SQLException e) {
            Log.e("Words", e.toString());
            e.printStackTrace();
        } catch (IllegalStateException e) {
            Log.e("Words", e.toString());
            e.printStackTrace();
        }
        return value;
    }

    public final void updateGeneral(String id, String data)
    {
        ContentValues values = new ContentValues();
        values.put("data", data);
        try {
            if (db != null)
            {
                // Changes only a row that already exists. An unknown id updates nothing and
                // reports no error.
                db.update("general", values, "_id=?", new String[] { String.valueOf(id) });
            }
        } catch (Exception e) {
            Log.e("Words", e.toString());
            e.printStackTrace();
        }
    }

    public final void openWritable()
    {
        // Keeps a handle that is already open, such as the one from openExisting, instead of
        // opening a second one.
        if (db == null) {
            db = SQLiteDatabase.openDatabase(path + "pinyin.mp3", null, SQLiteDatabase.OPEN_READWRITE);
        }
    }
    @Override
    public final void onCreate(SQLiteDatabase database) {
    }
    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }
    /**
     * Closes the handle opened directly as well as any the helper opened itself, and forgets the
     * former so that openWritable opens a new one.
     */
    @Override
    public final synchronized void close() {
        if (db != null) {
            db.close();
            db = null;
        }
        super.close();
    }
}
