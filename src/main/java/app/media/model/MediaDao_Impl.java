/*
 * Room-backed implementation of MediaDao over media_table. Writes run on the caller's thread
 * inside a transaction that is committed only when the statement returns without throwing. Reads
 * go through CoroutinesRoom.createFlow, which reruns MediaQueryCallable whenever media_table
 * changes. Single-row insert and delete reuse the prepared statements of MediaInsertAdapter and
 * MediaDeleteStatement, while the id-list delete compiles a new statement sized to the list.
 */
package app.media.model;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nordetor.serdownloadmanager.data.room.MediaDatabase_Impl;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MediaDao_Impl implements MediaDao {
    /**
     * Source of transactions and the open helper; MediaQueryCallable also reads it to run the
     * select.
     */
    public final MediaDatabase_Impl database;
    public final MediaInsertAdapter insertAdapter;
    public final MediaDeleteStatement deleteAdapter;

    public MediaDao_Impl(MediaDatabase_Impl mediaDatabase_Impl) {
        this.database = mediaDatabase_Impl;
        this.insertAdapter = new MediaInsertAdapter(mediaDatabase_Impl);
        // Kind 0 makes the shared statement delete from media_table by id.
        this.deleteAdapter = new MediaDeleteStatement(mediaDatabase_Impl, 0);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    /**
     * Deletes every row whose id is in the list with one statement; each element is cast to String
     * when bound, so the list must hold Strings or nulls.
     */
    @Override
    public final void deleteByIds(ArrayList arrayList) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        StringBuilder builder = new StringBuilder("DELETE FROM media_table WHERE id IN (");
        int size = arrayList.size();
        // Example: three ids give DELETE FROM media_table WHERE id IN (?,?,?), because the comma
        // is skipped after the last placeholder.
        for (int i = 0; i < size; i++) {
            builder.append("?");
            if (i < size - 1) {
                builder.append(",");
            }
        }
        builder.append(")");
        db.assertNotMainThread();
        db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = db.getOpenHelper().getWritableDatabase().compileStatement(builder.toString());
        // Bind positions start at 1, matching the first placeholder, and advance once per element
        // so each id fills its own ?.
        int index = 1;
        for (String id : (ArrayList<String>) arrayList) {
            if (id == null) {
                // An id of SQL NULL never compares equal in IN, so a null element matches no row.
                statement.bindNull(index);
            } else {
                statement.bindString(index, id);
            }
            index++;
        }
        // setTransactionSuccessful() runs only when the statement succeeds. endTransaction() runs in
        // every case.
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes the row whose id equals media.mediaId, using the shared statement from
     * MediaDeleteStatement.
     */
    @Override
    public final void deleteMedia(Media media) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            SharedSQLiteStatement deleteStatement = this.deleteAdapter;
            // acquire() may return the cached compiled statement; release() in the finally hands
            // it back so later calls can reuse it even after a failed delete.
            SupportSQLiteStatement statement = deleteStatement.acquire();
            try {
                String mediaId = media.mediaId;
                if (mediaId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, mediaId);
                }
                statement.executeUpdateDelete();
            } finally {
                deleteStatement.release(statement);
            }
            // Reached only if the delete returned, so a thrown error rolls the transaction back in
            // endTransaction().
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Inserts the row, or replaces a conflicting one, through MediaInsertAdapter's INSERT OR
     * REPLACE.
     */
    @Override
    public final void insertMedia(Media media) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // On return, setTransactionSuccessful() is reached only if the insert did not throw.
            this.insertAdapter.insert(media);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final Flow<List<Media>> getAllMedia() {
        // The query is acquired here and released only in MediaQueryCallable's finalize, so it
        // stays usable across reruns; false runs it outside a transaction, and the table array
        // tells Room which changes trigger a new emission.
        return (Flow) CoroutinesRoom.createFlow(this.database, false, new String[]{"media_table"}, new MediaQueryCallable(0, this, RoomSQLiteQuery.acquire("SELECT * FROM media_table", 0)));
    }
}
