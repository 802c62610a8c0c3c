package com.nordetor.ser.presentation.screens.home.mivira

import android.os.Parcelable
import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.ser.common.entities.SectionEntity
import com.nordetor.ser.presentation.SERState
import kotlinx.parcelize.Parcelize

/**
 * States of the podcasts cover: the sections to list (title row and ad rows included), the cover
 * title and the sticky ad, or the loading flag.
 */
sealed class MiviRaState : SERState() {
    @Parcelize
    data class InitialState(
        val suggestedSection: List<SectionEntity> = emptyList(),
        val title: String = "",
        val advertisement: AdvertismentEntity? = null
    ) : MiviRaState(), Parcelable

    @Parcelize
    data class Loading(val show: Boolean) : MiviRaState(), Parcelable
}
