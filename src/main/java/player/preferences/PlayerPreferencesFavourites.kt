package player.preferences

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import result.Result

/**
 * The favourite ids stored under key ("audios", "programs", "podcast", "videos", "sections") as a
 * JSON list: emitted now and again on every change of that key until collection stops. A missing
 * key gives an empty list; a value that is not a JSON list of strings gives ErrorEntity.Unknown.
 */
fun PlayerPreferences.observeFavourites(key: String): Flow<Result<List<String>>> = callbackFlow {
    val preferences = repository.preferences
    fun current(): Result<List<String>> = try {
        val json = preferences.getString(key, null)
        val ids: List<String>? = if (json == null) null else Gson().fromJson(json, object : TypeToken<List<String>>() {}.type)
        Result.SuccessState(ids ?: emptyList())
    } catch (e: JsonParseException) {
        Result.ErrorState(ErrorEntity.Unknown)
    }

    trySend(current())
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
        if (changedKey == key) trySend(current())
    }
    preferences.registerOnSharedPreferenceChangeListener(listener)
    awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
}
