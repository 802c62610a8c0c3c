package app.media.domain

/**
 * A downloaded media file as the app shows it; localPath and size are known once the file is
 * stored.
 */
data class MediaItem(
    val id: String,
    val publicationDate: String,
    val duration: Long,
    val title: String,
    val description: String,
    val imageUrl: String,
    val mediaUrl: String,
    val downloadUrl: String
) {
    var localPath: String = ""
    var size: Long = 0L
}
