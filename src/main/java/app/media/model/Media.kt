package app.media.model

/**
 * A data class, so equality and copy cover all ten fields.
 */
data class Media(
        val id: String,
        @JvmField
        val title: String,
        @JvmField
        val description: String,
        val urlImage: String,
        @JvmField
        val localPath: String,
        val remoteMediaUrl: String,
        val remoteDownloadUrl: String,
        @JvmField
        val publicationDate: String,
        @JvmField
        val duration: Long,
        @JvmField
        val size: Long
) {
    /** The row in the column order the DAO's query reads it: duration and size first. */
    constructor(duration: Long, size: Long, id: String, title: String, description: String, urlImage: String, localPath: String,
                remoteMediaUrl: String, remoteDownloadUrl: String, publicationDate: String) :
            this(id, title, description, urlImage, localPath, remoteMediaUrl, remoteDownloadUrl, publicationDate, duration, size)

    /** The DAO's and the repository's names for id, urlImage, remoteMediaUrl and remoteDownloadUrl. */
    @JvmField val mediaId = id
    @JvmField val imageUrl = urlImage
    @JvmField val mediaUrl = remoteMediaUrl
    @JvmField val downloadUrl = remoteDownloadUrl
}
