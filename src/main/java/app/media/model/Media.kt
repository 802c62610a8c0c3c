package app.media.model

/**
 * A data class, so equality and copy cover all ten fields.
 */
data class Media(
        val id: String,
        val title: String,
        val description: String,
        val urlImage: String,
        val localPath: String,
        val remoteMediaUrl: String,
        val remoteDownloadUrl: String,
        val publicationDate: String,
        val duration: Long,
        val size: Long
)
