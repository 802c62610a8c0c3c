/*
 * States the list screen renders: InitialState carries the optional section and ad, and Title only
 * replaces the toolbar text; both parcelable, defaulting to empty values, so renderState's when
 * covers every case.
 */
package com.nordetor.ser.presentation.screens.home.mivira

import android.os.Parcelable
import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.ser.common.entities.SectionEntity
import com.nordetor.ser.presentation.SERState
import kotlinx.parcelize.Parcelize

sealed class MiviRaListState(): SERState() {
  @Parcelize
  data class InitialState(val section: SectionEntity? = null, val advertismentEntity: AdvertismentEntity? = null): MiviRaListState(), Parcelable

  @Parcelize
  data class Title(val text: String = ""): MiviRaListState(), Parcelable

  /** The list view model's names for the initial state's fields. */
  companion object {
    fun InitialState(sectionEntity: SectionEntity?, firstAdsEntity: AdvertismentEntity?) =
      InitialState(section = sectionEntity, advertismentEntity = firstAdsEntity)
  }
}

/**
 * Reads section under the view model's name for it.
 */
val MiviRaListState.InitialState.sectionEntity get() = section
