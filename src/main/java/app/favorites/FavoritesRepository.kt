/*
 * Keeps favourite ids for five item types in preferences and lets callers add, remove and observe
 * them. Adding reads a type's id list from its list store, appends the id and saves it under that
 * type's key. Removing reads from the matching favourites store instead (a LoginViewModel for
 * programs), drops the id and saves under the same key. Observing goes through two observers, one
 * for programme ids and one for section ids. The follow-button and short-name methods only forward
 * to addFavorite or removeFavorite.
 */
package app.favorites

import favourites.AudioFavoritesStore
import favourites.AudioListStore
import favourites.LoginViewModel
import favourites.ObserveFavouritesAudios
import favourites.ObserveFavouritesPodcast
import favourites.ObserveFavouritesPrograms
import favourites.ObserveFavouritesSections
import favourites.ObserveFavouritesVideos
import favourites.PodcastFavoritesStore
import favourites.PodcastListStore
import favourites.ProgramListStore
import favourites.SectionFavoritesStore
import favourites.SectionListStore
import favourites.VideoFavoritesStore
import favourites.VideoListStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import player.preferences.PlayerPreferences

/**
 * Gets every collaborator from Koin, so each type below must be registered in the Koin graph
 * before its first use here.
 */
class FavoritesRepository : KoinComponent {

    /**
     * Each store is looked up on first access without locking, so two threads touching one for the
     * first time could each resolve it.
     */
    private val audioList by lazy(LazyThreadSafetyMode.NONE) { get<AudioListStore>() }
    private val programList by lazy(LazyThreadSafetyMode.NONE) { get<ProgramListStore>() }
    private val podcastList by lazy(LazyThreadSafetyMode.NONE) { get<PodcastListStore>() }
    private val audioFavorites by lazy(LazyThreadSafetyMode.NONE) { get<AudioFavoritesStore>() }
    private val programFavorites by lazy(LazyThreadSafetyMode.NONE) { get<LoginViewModel>() }
    private val podcastFavorites by lazy(LazyThreadSafetyMode.NONE) { get<PodcastFavoritesStore>() }
    private val videoFavorites by lazy(LazyThreadSafetyMode.NONE) { get<VideoFavoritesStore>() }
    private val videoList by lazy(LazyThreadSafetyMode.NONE) { get<VideoListStore>() }
    private val sectionFavorites by lazy(LazyThreadSafetyMode.NONE) { get<SectionFavoritesStore>() }
    private val sectionList by lazy(LazyThreadSafetyMode.NONE) { get<SectionListStore>() }
    private val favoriteBlobs by lazy(LazyThreadSafetyMode.NONE) { get<ObserveFavouritesAudios>() }
    private val idListSource by lazy(LazyThreadSafetyMode.NONE) { get<ObserveFavouritesPrograms>() }
    private val audioEntries by lazy(LazyThreadSafetyMode.NONE) { get<ObserveFavouritesVideos>() }
    private val idListRemote by lazy(LazyThreadSafetyMode.NONE) { get<ObserveFavouritesSections>() }
    private val sectionEntries by lazy(LazyThreadSafetyMode.NONE) { get<ObserveFavouritesPodcast>() }

    /** The home cover's names for [addFavorite] and [removeFavorite]. */
    fun add(id: String, type: String) = addFavorite(id, type)
    fun remove(id: String, type: String) = removeFavorite(id, type)

    /**
     * The type must be exactly "audio", "program", "podcast", "video" or "section". Any other
     * string falls through the when and nothing is saved.
     */
    fun addFavorite(id: String, type: String) {
        when (type) {
            "audio" -> {
                // A fresh list is built from the stored ids so the id can be appended and the
                // whole list written back.
                val list = PlayerPreferences.toArrayList(audioList.preferences.audioIds)
                // There is no contains check, so adding "42" to ["42"] saves ["42", "42"].
                list.add(id)
                // Each type saves under its own key: "audios", "programs", "podcast", "videos" or
                // "sections". removeFavorite writes the same keys.
                audioList.preferences.save("audios", list)
            }
            "program" -> {
                val list = PlayerPreferences.toArrayList(programList.preferences.programIds)
                list.add(id)
                programList.preferences.save("programs", list)
            }
            "podcast" -> {
                val list = PlayerPreferences.toArrayList(podcastList.preferences.podcastIds)
                list.add(id)
                podcastList.preferences.save("podcast", list)
            }
            "video" -> {
                val list = PlayerPreferences.toArrayList(videoList.preferences.videoIds)
                list.add(id)
                videoList.preferences.save("videos", list)
            }
            "section" -> {
                val list = PlayerPreferences.toArrayList(sectionList.preferences.sectionIds)
                list.add(id)
                sectionList.preferences.save("sections", list)
            }
        }
    }

    /** loadIds with no one waiting for the ids (the section detail's start). */
    fun load() = loadIds { }

    /** The stored favourite programme ids, now and after each change (an error reports none). */
    fun loadIds(onSuccess: (List<String>) -> Unit) {
        // The two lambdas both call onSuccess, so an empty list reaches the caller the same way
        // whichever branch ran.
        idListSource.observe({ onSuccess(emptyList()) }) {
            onSuccess(it)
        }
    }

    fun loadIdsRemote(onSuccess: (List<String>) -> Unit) {
        // Both callbacks end in onSuccess: the first reports an empty list, the second the stored
        // section ids.
        idListRemote.observe({ onSuccess(emptyList()) }) { ids ->
            onSuccess(ids)
        }
    }

    /**
     * Reads from the favourites stores, not the list stores addFavorite writes to. Unknown types
     * do nothing, as in addFavorite.
     */
    fun removeFavorite(id: String, type: String) {
        when (type) {
            "audio" -> {
                // If the id is absent, no list is built and nothing is saved.
                if (audioFavorites.preferences.audioIds.contains(id)) {
                    val list = PlayerPreferences.toArrayList(audioFavorites.preferences.audioIds)
                    // Removes only the first equal entry. An id added twice, as ["42", "42"],
                    // leaves ["42"] after one removal.
                    list.remove(id)
                    audioFavorites.preferences.save("audios", list)
                }
            }
            "program" -> {
                if (programFavorites.preferences.programIds.contains(id)) {
                    val list = PlayerPreferences.toArrayList(programFavorites.preferences.programIds)
                    list.remove(id)
                    programFavorites.preferences.save("programs", list)
                }
            }
            "podcast" -> {
                if (podcastFavorites.preferences.podcastIds.contains(id)) {
                    val list = PlayerPreferences.toArrayList(podcastFavorites.preferences.podcastIds)
                    list.remove(id)
                    podcastFavorites.preferences.save("podcast", list)
                }
            }
            "video" -> {
                if (videoFavorites.preferences.videoIds.contains(id)) {
                    val list = PlayerPreferences.toArrayList(videoFavorites.preferences.videoIds)
                    list.remove(id)
                    videoFavorites.preferences.save("videos", list)
                }
            }
            "section" -> {
                if (sectionFavorites.preferences.sectionIds.contains(id)) {
                    val list = PlayerPreferences.toArrayList(sectionFavorites.preferences.sectionIds)
                    list.remove(id)
                    sectionFavorites.preferences.save("sections", list)
                }
            }
        }
    }

    /** A followed item's follow button: it is no longer followed. */
    fun updateFollow(id: String, type: String) = removeFavorite(id, type)

    /** An item's follow button: it is followed. */
    fun getApiService(id: String, type: String) = addFavorite(id, type)
}
