package com.nordetor.ser.remoteConfig

import com.google.gson.annotations.SerializedName

/**
 * One entry of the bottom navigation bar that remote config describes: its id (also its order),
 * its title, the in-app link it opens and the name of its icon.
 */
class BottomNavigationItem(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: Name? = null,
    @SerializedName("link")
    val link: String? = null,
    @SerializedName("image")
    val itemImage: String? = null
) {
    class Name(
        @SerializedName("text")
        val value: String? = null
    ) {
        fun text(): String = value ?: ""
    }
}
