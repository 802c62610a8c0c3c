/*
 * Room insertion adapter for Media rows. createQuery gives an INSERT OR REPLACE into media_table
 * with ten placeholders, and bind copies one Media's fields into them in column order.
 * MediaDao_Impl.insertMedia calls its insert inside a transaction.
 */
package app.media.model;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MediaInsertAdapter extends EntityInsertionAdapter {
    public MediaInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes a uniqueness conflict remove the old row and insert this one instead of
        // failing.
        return "INSERT OR REPLACE INTO `media_table` (`id`,`title`,`description`,`url_image`,`local_path`,`remote_media_url`,`remote_download_url`,`publication_date`,`duration`,`size`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        Media media = (Media) obj;
        String mediaId = media.mediaId;
        if (mediaId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, mediaId);
        }
        String title = media.title;
        if (title == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, title);
        }
        String description = media.description;
        if (description == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, description);
        }
        String imageUrl = media.imageUrl;
        if (imageUrl == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, imageUrl);
        }
        String localPath = media.localPath;
        if (localPath == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, localPath);
        }
        String mediaUrl = media.mediaUrl;
        if (mediaUrl == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, mediaUrl);
        }
        String downloadUrl = media.downloadUrl;
        if (downloadUrl == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, downloadUrl);
        }
        String publicationDate = media.publicationDate;
        if (publicationDate == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, publicationDate);
        }
        // duration and size are bound as integers with no null check, so every inserted row stores
        // numbers in these two columns.
        statement.bindLong(9, media.duration);
        statement.bindLong(10, media.size);
    }
}
