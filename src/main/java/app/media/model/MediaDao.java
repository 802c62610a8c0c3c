package app.media.model;

import flow.BlockFlow;

import java.util.ArrayList;

/**
 * Room data access for rows of media_table.
 */
public interface MediaDao {
    void insertMedia(Media media);

    void deleteMedia(Media media);

    /**
     * Removes every row whose id is in the list, in one statement.
     */
    void deleteByIds(ArrayList ids);

    BlockFlow getAllMedia();
}
