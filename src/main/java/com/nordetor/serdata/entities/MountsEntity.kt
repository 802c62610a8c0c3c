package com.nordetor.serdata.entities

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One stream mount of a live signal: the mount name and the URLs it is played from.
 */
@Keep
@Parcelize
data class MountsEntity(
    @SerializedName("mount")
    val mount: String = "",
    @SerializedName("lowDelay")
    val lowDelay: Boolean = false,
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("codec")
    val codec: String = "",
    @SerializedName("bitRate")
    val bitRate: Int = 0,
    @SerializedName("streamingUrl")
    val streamingUrl: String = "",
    @SerializedName("plsUrl")
    val plsUrl: String = "",
    @SerializedName("frequency")
    val frequency: String = "",
    @SerializedName("idStationT")
    val idStationT: Int = 0,
    @SerializedName("primary")
    val primary: Boolean = false,
    @SerializedName("active")
    val active: Boolean = false,
    @SerializedName("createdAt")
    val createdAt: String = "",
    @SerializedName("updatedAt")
    val updatedAt: String = "",
) : Parcelable
