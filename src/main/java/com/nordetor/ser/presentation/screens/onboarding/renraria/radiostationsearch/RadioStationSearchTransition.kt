/*
 * Navigation events for the search screen: Continue leaves it, while Subscribe carries the chosen
 * station.
 */
package com.nordetor.ser.presentation.screens.onboarding.renraria.radiostationsearch

import com.nordetor.serdata.entities.radioStation.RadioStationEntity

import app.presentation.register.ScreenTransition

sealed class RadioStationSearchTransition : ScreenTransition.Success() {

	object Continue : RadioStationSearchTransition()

	data class Subscribe(
		val station: RadioStationEntity
	) : RadioStationSearchTransition() {
		override fun toString() = "Suscribe(favStation=$station)"
	}
}
