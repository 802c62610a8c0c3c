package app.media.model;

import room.FlowQueryBlock;
import room.RoomDatabase;
import room.RoomSQLiteQuery;
import room.SharedSQLiteStatement;

import sqlite.SupportSQLiteStatement;

import com.nordetor.serdownloadmanager.data.room.MediaDatabase_Impl;

import flow.BlockFlow;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Room DAO for media_table. Each write runs in its own transaction, which is ended in finally.
 */
public final class MediaDao_Impl implements MediaDao {
    public final MediaDatabase_Impl database;
    public final MediaInsertAdapter insertAdapter;
    public final MediaDeleteStatement deleteAdapter;

    public MediaDao_Impl(MediaDatabase_Impl mediaDatabase_Impl) {
        this.database = mediaDatabase_Impl;
        this.insertAdapter = new MediaInsertAdapter(mediaDatabase_Impl);
        this.deleteAdapter = new MediaDeleteStatement(mediaDatabase_Impl, 0);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override
    public final void deleteByIds(ArrayList arrayList) {
        RoomDatabase db = this.database;
        db.b();
        // One placeholder per id: three ids give "DELETE FROM media_table WHERE id IN (?,?,?)".
        StringBuilder builder = new StringBuilder("DELETE FROM media_table WHERE id IN (");
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            builder.append("?");
            if (i < size - 1) {
                builder.append(",");
            }
        }
        builder.append(")");
        db.a();
        db.b();
        // Compiled on every call, since the number of placeholders changes with the list size.
        SupportSQLiteStatement statement = db.c.W().q(builder.toString());
        // Binding starts at 1 and follows list order. A null id binds SQL NULL, which never
        // matches in IN.
        int index = 1;
        for (String id : (ArrayList<String>) arrayList) {
            if (id == null) {
                statement.bindNull(index);
            } else {
                statement.bindString(index, id);
            }
            index++;
        }
        // db.l() runs only when the statement succeeds. db.i() runs in every case.
        db.c();
        try {
            statement.a();
            db.l();
        } finally {
            db.i();
        }
    }

    @Override
    public final void deleteMedia(Media media) {
        RoomDatabase db = this.database;
        db.b();
        db.c();
        try {
            SharedSQLiteStatement deleteStatement = this.deleteAdapter;
            // The shared statement is always released, even when execution throws, so it stays
            // reusable.
            SupportSQLiteStatement statement = deleteStatement.a();
            try {
                String mediaId = media.mediaId;
                // A null mediaId binds NULL, which matches no row.
                if (mediaId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, mediaId);
                }
                statement.a();
            } finally {
                deleteStatement.release(statement);
            }
            db.l();
        } finally {
            db.i();
        }
    }

    @Override
    public final void insertMedia(Media media) {
        RoomDatabase db = this.database;
        db.b();
        db.c();
        try {
            // On return, db.l() is reached only if the insert did not throw.
            this.insertAdapter.e(media);
            db.l();
        } finally {
            db.i();
        }
    }

    @Override
    public final BlockFlow getAllMedia() {
        // media_table is passed as the observed table. The query has 0 arguments, and the callable
        // closes its cursor after reading.
        return new BlockFlow(new FlowQueryBlock(this.database, new String[]{"media_table"}, new MediaQueryCallable(0, this, RoomSQLiteQuery.g(0, "SELECT * FROM media_table")), null));
    }
}
