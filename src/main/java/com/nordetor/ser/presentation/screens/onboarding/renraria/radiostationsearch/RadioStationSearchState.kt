/*
 * Render states for the station search screen, each parcelled by hand, where every reading
 * constructor must consume fields in the same order and format its writeToParcel produced.
 */
package com.nordetor.ser.presentation.screens.onboarding.renraria.radiostationsearch

import android.os.Parcel
import android.os.Parcelable

import com.nordetor.ser.presentation.SERState
import com.nordetor.serdata.entities.radioStation.RadioStationEntity

sealed class RadioStationSearchState : SERState() {

	data class LoggedState(
		val isLogged: Boolean
	) : RadioStationSearchState(), Parcelable {

		constructor(source: Parcel) : this(
			source.readInt() != 0
		)

		override fun describeContents() = 0

		override fun writeToParcel(writeParcel: Parcel, flags: Int) {
			writeParcel.writeInt(if (isLogged) 1 else 0)
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<LoggedState> = object : Parcelable.Creator<LoggedState> {
				override fun createFromParcel(source: Parcel) = LoggedState(source)

				override fun newArray(size: Int) = arrayOfNulls<LoggedState>(size)
			}
		}
	}

	data class AllRadioStations(
		val radioStations: List<RadioStationEntity>
	) : RadioStationSearchState(), Parcelable {

		// Size first, then each station as a parcelable
		constructor(source: Parcel) : this(
			source.readInt().let { size ->
				ArrayList<RadioStationEntity>(size).apply {
					repeat(size) {
						add(source.readParcelable(AllRadioStations::class.java.classLoader)!!)
					}
				}
			}
		)

		override fun describeContents() = 0

		override fun writeToParcel(writeParcel: Parcel, flags: Int) = with(writeParcel) {
			writeInt(radioStations.size)
			// writeParcelable also records each element's class, which the reading side resolves
			// with this class's loader.
			radioStations.forEach { writeParcelable(it, flags) }
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<AllRadioStations> = object : Parcelable.Creator<AllRadioStations> {
				override fun createFromParcel(source: Parcel) = AllRadioStations(source)

				override fun newArray(size: Int) = arrayOfNulls<AllRadioStations>(size)
			}
		}
	}
}
