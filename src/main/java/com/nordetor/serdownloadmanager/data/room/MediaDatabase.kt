package com.nordetor.serdownloadmanager.data.room

import androidx.room.RoomDatabase
import app.media.model.MediaDao

/**
 * Room database of the downloads (media_table, one row per downloaded audio). Room builds it by
 * reflection as MediaDatabase_Impl, the class beside this one.
 */
abstract class MediaDatabase : RoomDatabase() {
    abstract fun mediaDao(): MediaDao

    companion object {
        // Shared instance; the DI definition builds and assigns it while locking this object.
        @Volatile
        var instance: MediaDatabase? = null
    }
}
