/*
 * Declares the media table operations: insert, single and bulk delete, and a Flow of all rows.
 */
package app.media.model;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;

public interface MediaDao {
    void insertMedia(Media media);

    void deleteMedia(Media media);

    void deleteByIds(ArrayList ids);

    Flow<List<Media>> getAllMedia();
}
