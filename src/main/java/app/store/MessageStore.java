/*
 * Creates the push_msg table of push_msg.db at version 1 and adds rows. The static insert writes
 * through the shared database field, which MessageStoreProvider.getStore sets and which must be
 * set before the first insert.
 */
package app.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's received pushes, table push_msg; "new" is 1 until the message is read.
 */
public final class MessageStore extends SQLiteOpenHelper {
    public static SQLiteDatabase database;

    public MessageStore(Context context) {
        super(context, "push_msg.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id counts up by itself. "new" starts at 1 for each row, and reg_date holds the insert
        // time in epoch milliseconds.
        db.execSQL("CREATE TABLE push_msg (_id INTEGER PRIMARY KEY AUTOINCREMENT, seqno TEXT, type INTEGER, title TEXT, body TEXT, ext TEXT, payload TEXT, new INTEGER DEFAULT 1, reg_date INTEGER)");
    }

    /**
     * Empty, so raising the version keeps the existing table and its rows as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static long insert(String seqno, int type, String title, String body, String ext, String payload) {
        ContentValues values = new ContentValues();
        values.put("seqno", seqno);
        values.put("type", type);
        values.put("title", title);
        values.put("body", body);
        values.put("ext", ext);
        values.put("payload", payload);
        values.put("reg_date", System.currentTimeMillis());
        // Returns the new row id, or -1 when SQLite rejects the row.
        return database.insert("push_msg", null, values);
    }
}
