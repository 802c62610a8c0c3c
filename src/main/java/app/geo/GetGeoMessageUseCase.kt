package app.geo

/**
 * Hands the geo-blocking message to the caller (the geo-blocked bottom sheet).
 */
class GetGeoMessageUseCase(private val repository: GeoMessageRepository) {
    operator fun invoke(onMessage: (String) -> Unit) {
        onMessage(repository.geoMessage())
    }
}
