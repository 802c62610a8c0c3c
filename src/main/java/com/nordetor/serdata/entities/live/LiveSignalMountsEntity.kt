package com.nordetor.serdata.entities.live

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The signals of a live programme: a list of signals, or a single one when the list is empty.
 */
@Keep
@Parcelize
data class LiveSignalMountsEntity(
    @field:SerializedName("signalsMounts") val signalsMounts: List<LiveSignalEntity> = emptyList(),
    @field:SerializedName("signalMounts") val signalMounts: LiveSignalEntity = LiveSignalEntity()
) : Parcelable
