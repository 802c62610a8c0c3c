// Stand-in for the video player library's media source kind (the library is not served).
package playerevent

enum class MediaSource {
    /** A media URL played by the view's own player. */
    INTERNAL,

    /** A page played in the view's web player. */
    WEB
}
