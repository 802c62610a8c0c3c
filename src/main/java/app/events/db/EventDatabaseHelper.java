/*
 * Creates the SQLite schema for stored events as one Event table. It has an auto-incrementing uid,
 * a text column, an integer update date and a required offline id.
 */
package app.events.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class EventDatabaseHelper extends SQLiteOpenHelper {
    @Override
    public final void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE `Event` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `json_events` TEXT, `date_update` INTEGER, `offline_id` INTEGER NOT NULL)");
    }

    /**
     * The empty body keeps SQLiteOpenHelper's default, which throws on a version decrease, from
     * running, so the existing table is left as is.
     */
    @Override
    public final void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {}

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {}

    public EventDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
}
