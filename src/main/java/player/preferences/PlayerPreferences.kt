package player.preferences

import com.google.gson.Gson
import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import login.coroutines.UserPreferences

class PlayerPreferences(
    val repository: UserPreferences
) {
    /**
     * Returns false when the key has never been written.
     */
    /** The stored settings the player reads and writes. */
    val storage: UserPreferences
        get() = repository

    /** The same settings under the name the home screen reads them by. */
    val userPreferences: UserPreferences
        get() = repository

    /** The same settings under the name the settings' auto-play switch writes them by. */
    val preferences: UserPreferences
        get() = repository

    fun isAutoConnected(): Boolean =
        repository.preferences.getBoolean("autoConnected", false)

    /**
     * Replaces any earlier JSON stored under "firstElement". apply() commits the write
     * asynchronously.
     */
    fun saveFirstElement(item: DorraVoItemEntity.Streaming) {
        repository.editor
            .putString("firstElement", Gson().toJson(item)).apply()
    }

    fun setRemember(remember: Boolean) =
        repository
            .editor
            .putBoolean("remember", remember).apply()

    /** setRemember under the name the login screen uses. */
    fun setKeepSession(keep: Boolean) = setRemember(keep)

    /** Favourite ids per content type, stored as JSON lists (see observeFavourites). */
    val audioIds: List<String> get() = favouriteIds("audios")
    val programIds: List<String> get() = favouriteIds("programs")
    val podcastIds: List<String> get() = favouriteIds("podcast")
    val videoIds: List<String> get() = favouriteIds("videos")
    val sectionIds: List<String> get() = favouriteIds("sections")

    private fun favouriteIds(key: String): List<String> {
        val json = repository.preferences.getString(key, null) ?: return emptyList()
        return Gson().fromJson<List<String>>(json, object : com.google.gson.reflect.TypeToken<List<String>>() {}.type) ?: emptyList()
    }

    /** Stores ids under key as a JSON list; observers of the key are told. */
    fun save(key: String, ids: List<String>) {
        repository.editor.putString(key, Gson().toJson(ids)).apply()
    }

    companion object {
        fun toArrayList(ids: List<String>): ArrayList<String> = ArrayList(ids)
    }
}
