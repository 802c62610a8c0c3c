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
}
