/*
 * Callable that Room's flow runs to turn the media_table query into a list of Media objects. kind
 * chooses the work: for 0, owner is the MediaDao_Impl whose database runs the query held in
 * argument, each row becomes a Media, and the cursor is closed afterward. The query object is
 * released only when this callable is finalized, so it stays usable across every rerun of the
 * flow.
 */
package app.media.model;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class MediaQueryCallable implements Callable<Object> {
    // selects the task that call() runs
    public final int kind;
    /**
     * For kind 0, the MediaDao_Impl that supplies the database.
     */
    public Object owner;
    /**
     * For kind 0, the RoomSQLiteQuery to execute; kept open until finalize.
     */
    public Object argument;

    @Override
    public final Object call() {
        switch (kind) {
            case 0 -> {
                MediaDao_Impl mediaDao_Impl = (MediaDao_Impl) owner;
                Cursor cursor = mediaDao_Impl.database.query((RoomSQLiteQuery) argument);
                try {
                    // Indexes are looked up by name once per run, so the select's column order
                    // does not matter; a missing column throws before any row is read.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url_image");
                    int localPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "local_path");
                    int mediaUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remote_media_url");
                    int downloadUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remote_download_url");
                    int publicationDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "publication_date");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
                    int count = cursor.getCount();
                    // Sized to the row count so the list does not regrow while rows are read.
                    ArrayList arrayList = new ArrayList(count);
                    // The cursor starts before the first row, so an empty table yields an empty
                    // list.
                    while (cursor.moveToNext()) {
                        // Text columns keep SQL NULL as Java null.
                        String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                        String imageUrl = cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex);
                        String localPath = cursor.isNull(localPathIndex) ? null : cursor.getString(localPathIndex);
                        String mediaUrl = cursor.isNull(mediaUrlIndex) ? null : cursor.getString(mediaUrlIndex);
                        String downloadUrl = cursor.isNull(downloadUrlIndex) ? null : cursor.getString(downloadUrlIndex);
                        String publicationDate = cursor.isNull(publicationDateIndex) ? null : cursor.getString(publicationDateIndex);
                        // duration and size are read with getLong directly and come first in the
                        // Media constructor, before the eight text fields in column order.
                        arrayList.add(new Media(cursor.getLong(durationIndex), cursor.getLong(sizeIndex), id, title, description, imageUrl, localPath, mediaUrl, downloadUrl, publicationDate));
                    }
                    return arrayList;
                } finally {
                    // Closing in finally frees the cursor even when reading a row throws.
                    cursor.close();
                }
            }
            default -> {
                // Only task 0 (the media_table query) is built in this app; other kinds return null.
                return null;
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        switch (kind) {
            // For task 0, finalization releases its query. Other kinds use the default.
            case 0 -> ((RoomSQLiteQuery) argument).release();
            default -> super.finalize();
        }
    }

    /**
     * For kind 0 the owner must be a MediaDao_Impl and the argument a RoomSQLiteQuery, or call()
     * and finalize throw ClassCastException.
     */
    public MediaQueryCallable(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }
}
