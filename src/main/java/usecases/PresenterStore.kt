package usecases

/** Reads the download setting "only on Wi-Fi" for the settings screen. */
class PresenterStore(private val downloads: DownloadsStore) {
    fun execute(onResult: (Any?) -> Any?) {
        onResult(downloads.isOnlyWifi())
    }
}
