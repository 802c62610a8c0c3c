/*
 * Supplies the SQL for a reusable Room delete statement; kind picks the table, and the caller
 * binds the single placeholder.
 */
package app.media.model;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MediaDeleteStatement extends SharedSQLiteStatement {
    // 0 deletes a media row, any other value an event row
    public final int kind;
    public MediaDeleteStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }
    @Override
    public final String createQuery() {
        // MediaDao_Impl passes 0, so its statement always targets media_table.
        switch (kind) {
            case 0:
                return "DELETE FROM `media_table` WHERE `id` = ?";
            default:
                return "DELETE FROM events WHERE eventId = ?";
        }
    }
}
