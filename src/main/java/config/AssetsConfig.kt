package config

import com.google.gson.annotations.SerializedName

/**
 * The "assets" remote-config JSON, read with Gson: value() is the top bar logo URL, empty when
 * the JSON has none.
 */
class AssetsConfig(
    @SerializedName("logo")
    val logo: String? = null
) {
    fun value(): String = logo ?: ""
}
