package com.nordetor.serdata.entities.live

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.nordetor.serdata.entities.MountsEntity
import kotlinx.parcelize.Parcelize

/**
 * One live signal: its direct url, its priority and the mounts it can be played from.
 */
@Keep
@Parcelize
data class LiveSignalEntity(
    @field:SerializedName("url") val url: String = "",
    @field:SerializedName("signalPriority") val signalPriority: String = "",
    @field:SerializedName("mounts") val mounts: List<MountsEntity> = emptyList()
) : Parcelable
