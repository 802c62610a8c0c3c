package usecases

/** Reads the download setting "confirm before download" for the settings screen. */
class FavouritesStore(private val downloads: DownloadsStore) {
    fun execute(onResult: (Any?) -> Any?) {
        onResult(downloads.isConfirmDownload())
    }
}
