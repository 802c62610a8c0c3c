/*
 * Opens and checks the downloads database for Room. createOpenHelper wraps a RoomOpenHelper
 * delegate that creates media_table on a new file, drops it on destructive migration, and compares
 * the live table to the expected columns on every open. onOpen keeps the opened database and
 * starts the invalidation tracker on media_table. clearAllTables empties that table and compacts
 * the file, and mediaDao hands out one DAO built lazily on this instance.
 */
package com.nordetor.serdownloadmanager.data.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.media.model.MediaDao;
import app.media.model.MediaDao_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of MediaDatabase, in the form Room's annotation processor generates: version
 * 1, one table media_table (id is the primary key, every column NOT NULL as Media's fields are).
 */
public final class MediaDatabase_Impl extends MediaDatabase {
    /**
     * Built on the first mediaDao call; volatile so a thread that skips the lock still sees the
     * fully built DAO.
     */
    private volatile MediaDao _mediaDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // The 1 given to the delegate is the schema version that RoomOpenHelper compares with the
        // file's version before it creates, migrates or just opens.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Every column is NOT NULL and id is the only primary key, as onValidateSchema
                // expects; IF NOT EXISTS keeps a repeated call from failing.
                db.execSQL("CREATE TABLE IF NOT EXISTS `media_table` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `url_image` TEXT NOT NULL, `local_path` TEXT NOT NULL, `remote_media_url` TEXT NOT NULL, `remote_download_url` TEXT NOT NULL, `publication_date` TEXT NOT NULL, `duration` INTEGER NOT NULL, `size` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // room_master_table holds one row, id 42, with the schema identity; INSERT OR
                // REPLACE overwrites that row instead of adding a second.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Runs when the file is rebuilt from scratch; the table is dropped first, so the
                // callbacks see the database already empty.
                db.execSQL("DROP TABLE IF EXISTS `media_table`");
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // The opened connection is stored before the invalidation tracker sets up on the
                // same database and before user callbacks see it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // Ten columns, so the map is sized 10. In each Column the fourth argument is the
                // primary-key position: 1 for id, the first and only key column, and 0 for the
                // rest.
                final HashMap<String, TableInfo.Column> _columnsMediaTable = new HashMap<String, TableInfo.Column>(10);
                _columnsMediaTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMediaTable.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMediaTable.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMediaTable.put("url_image", new TableInfo.Column("url_image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMediaTable.put("local_path", new TableInfo.Column("local_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMediaTable.put("remote_media_url", new TableInfo.Column("remote_media_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMediaTable.put("remote_download_url", new TableInfo.Column("remote_download_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMediaTable.put("publication_date", new TableInfo.Column("publication_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMediaTable.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMediaTable.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMediaTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMediaTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMediaTable = new TableInfo("media_table", _columnsMediaTable, _foreignKeysMediaTable, _indicesMediaTable);
                final TableInfo _existingMediaTable = TableInfo.read(db, "media_table");
                // TableInfo.equals compares columns, foreign keys and indices; any difference,
                // such as a column made nullable, gives false, and Room refuses to open the
                // database with this message.
                if (!_infoMediaTable.equals(_existingMediaTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "media_table(app.media.model.Media).\n"
                            + " Expected:\n" + _infoMediaTable + "\n"
                            + " Found:\n" + _existingMediaTable);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, LEGACY_HASH);
        // The file is named config.name and is not opened here; the helper opens it on the first
        // getWritableDatabase or getReadableDatabase, which runs the callback above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    // Schema identity of version 1, kept in room_master_table and checked on every open.
    private static final String IDENTITY_HASH = "5c1c0e7d2b1f4a3e8d6b9a0f7e2c4d13";
    /**
     * A second identity that RoomOpenHelper also accepts in room_master_table, so a file with
     * either hash opens without migrating.
     */
    private static final String LEGACY_HASH = "9e4b2a7c1d3f5e8a0b6c2d4f7a1e3c5b";

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables and no views, so the tracker watches media_table alone: a write to
        // it notifies observers of queries on that table.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "media_table");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete is kept only through setTransactionSuccessful; if execSQL throws,
            // endTransaction in finally rolls it back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `media_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint writes the deletion into the main file. VACUUM then shrinks
            // the file, but only outside a transaction, because SQLite rejects VACUUM inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(MediaDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migrations are declared, so this set and the list below stay empty.
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<Migration>();
    }

    @Override
    public MediaDao mediaDao() {
        // Double-checked: the unlocked read serves every call after the first, and the second
        // check under the lock stops two threads from each building a MediaDao_Impl.
        if (_mediaDao != null) {
            return _mediaDao;
        } else {
            synchronized (this) {
                if (_mediaDao == null) {
                    _mediaDao = new MediaDao_Impl(this);
                }
                return _mediaDao;
            }
        }
    }
}
