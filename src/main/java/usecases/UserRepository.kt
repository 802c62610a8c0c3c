package usecases

/**
 * Looks up the video pre-roll ad (its VAST tag URL) before a video starts. The ad service is a
 * stand-in that has no fill, so the result is always the empty URL and the video plays without an
 * ad.
 */
class UserRepository {
    fun execute(onResult: (String) -> Unit) {
        onResult("")
    }
}
