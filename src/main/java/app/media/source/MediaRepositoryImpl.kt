/*
 * Stores and reads media through a DAO taken lazily from Koin, converting between the domain
 * MediaItem and the stored Media entity. Insert and update build the same entity and both call
 * insertMedia, while delete passes only the ids. Reads return the DAO's list flow wrapped in
 * MediaFlowMapper, whose collector maps each emitted list to MediaItems before passing it on.
 * MediaDatabase is first resolved when the dao is first used, so Koin must provide it by then.
 */
package app.media.source

import app.media.domain.MediaItem
import app.media.model.Media
import app.media.model.MediaDao
import com.nordetor.serdownloadmanager.data.room.MediaDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.component.KoinComponent

class MediaRepositoryImpl() : MediaRepository, KoinComponent {
    /**
     * Resolved without synchronization, but only ever read inside the synchronized lazy of dao
     * below.
     */
    private val database by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<MediaDatabase>() }
    private val dao: MediaDao by lazy { database.mediaDao() }

    class MediaFlowMapper(
        private val upstream: Flow<List<Media>>,
        private val repository: MediaRepositoryImpl
    ) : Flow<List<MediaItem>> {
        /**
         * Nothing runs until collected; each collection wraps the given collector and subscribes
         * to upstream afresh.
         */
        override suspend fun collect(collector: FlowCollector<List<MediaItem>>) {
            val mappingCollector = MediaFlowCollector(collector, repository)
            upstream.collect(mappingCollector)
        }
        class MediaFlowCollector(
            private val downstream: FlowCollector<List<MediaItem>>,
            private val repository: MediaRepositoryImpl
        ) : FlowCollector<List<Media>> {
            override suspend fun emit(value: List<Media>) {
                // Builds a new list for each emission; localPath and size are copied as properties
                // after construction.
                val result = value.map { mediaEntity ->
                    MediaItem(
                        id = mediaEntity.mediaId,
                        publicationDate = mediaEntity.publicationDate,
                        duration = mediaEntity.duration,
                        title = mediaEntity.title,
                        description = mediaEntity.description,
                        imageUrl = mediaEntity.imageUrl,
                        mediaUrl = mediaEntity.mediaUrl,
                        downloadUrl = mediaEntity.downloadUrl
                    ).apply {
                        localPath = mediaEntity.localPath
                        size = mediaEntity.size
                    }
                }
                downstream.emit(result)
            }
        }
    }

    override fun insert(media: MediaItem) {
        dao.insertMedia(
            Media(
                media.id,
                media.title,
                media.description,
                media.imageUrl,
                media.localPath,
                media.mediaUrl,
                media.downloadUrl,
                media.publicationDate,
                media.duration,
                media.size
            )
        )
    }

    override fun update(media: MediaItem) {
        // Builds the same entity and calls the same insertMedia as insert, so update behaves as
        // insertMedia does for an existing id.
        dao.insertMedia(
            Media(
                media.id,
                media.title,
                media.description,
                media.imageUrl,
                media.localPath,
                media.mediaUrl,
                media.downloadUrl,
                media.publicationDate,
                media.duration,
                media.size
            )
        )
    }

    override fun delete(list: List<MediaItem>) {
        // Only the ids are passed on; an empty list still reaches the DAO.
        val ids = list.map { it.id }
        dao.deleteByIds(ids)
    }

    override fun observeAllMedia(): Flow<List<MediaItem>> {
        return MediaFlowMapper(dao.getAllMedia(), this)
    }
}

/** The ids as the DAO takes them, an ArrayList. */
private fun MediaDao.deleteByIds(ids: List<String>) = deleteByIds(ArrayList(ids))
