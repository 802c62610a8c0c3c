/*
 * Declares the downloaded media store: single inserts and updates, batch deletes, and a Flow that
 * observes the whole stored list.
 */
package app.media.source

import app.media.domain.MediaItem
import kotlinx.coroutines.flow.Flow

/**
 * The downloaded media store.
 */
interface MediaRepository {
    fun insert(media: MediaItem)
    fun update(media: MediaItem)
    fun delete(list: List<MediaItem>)
    fun observeAllMedia(): Flow<List<MediaItem>>
}
