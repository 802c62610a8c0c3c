/*
 * Navigation argument telling the search screen how it was opened, parcelled by hand in a fixed
 * field order.
 */
package com.nordetor.ser.presentation.screens.onboarding.renraria.radiostationsearch

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.nordetor.ser.common.entities.OriginEntity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity

/**
 * Keep stops code shrinking from removing or renaming this type, which is passed through
 * navigation arguments.
 */
@Keep
sealed class RadioStationSearchViewEntry : Parcelable {

	data class FavoriteStations(
		val origin: OriginEntity,
		val favoriteStation: RadioStationEntity?,
		val originScreen: String?
	) : RadioStationSearchViewEntry(), Parcelable {
		override fun describeContents() = 0

		/**
		 * Writes origin, favoriteStation and originScreen in that order, and createFromParcel
		 * reads them back in the same order, so changing one side requires changing the other.
		 */
		override fun writeToParcel(writeParcel: Parcel, flags: Int) {
			with(writeParcel) {
				origin.writeToParcel(writeParcel, flags)
				// A null favoriteStation is written as null and reads back as null.
				writeParcelable(favoriteStation, flags)
				writeString(originScreen)
			}
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<FavoriteStations> =
				object : Parcelable.Creator<FavoriteStations> {
					override fun createFromParcel(source: Parcel) = FavoriteStations(
						OriginEntity.CREATOR.createFromParcel(source),
						source.readParcelable(FavoriteStations::class.java.classLoader),
						source.readString()
					)

					override fun newArray(size: Int) = arrayOfNulls<FavoriteStations>(size)
				}
		}
	}
}
