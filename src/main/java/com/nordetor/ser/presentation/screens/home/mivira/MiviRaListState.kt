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
}
