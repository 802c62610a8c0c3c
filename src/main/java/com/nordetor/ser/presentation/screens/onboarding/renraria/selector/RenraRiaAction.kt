/*
 * Transitions the station selector can post, each a ScreenTransition.Success: four argument-free
 * objects, the class NoneAction, and Suscribe carrying the favourite stations.
 */
package com.nordetor.ser.presentation.screens.onboarding.renraria.selector

import app.presentation.register.ScreenTransition
import com.nordetor.serdata.entities.radioStation.RadioStationEntity

sealed class RenraRiaAction : ScreenTransition.Success() {
    class NoneAction: RenraRiaAction()
    object RetryAction: RenraRiaAction()
    object CloseAction : RenraRiaAction()
    object BackAction : RenraRiaAction()
    object DismissAction : RenraRiaAction()

    /**
     * isProgram is a var defaulting to false and, with stationsFav, decides data-class equality;
     * the companion's StationsSelected leaves it false.
     */
    data class Suscribe(var isProgram: Boolean = false, val stationsFav: List<RadioStationEntity> ) : RenraRiaAction() {

    }

    companion object {
        /** A pick on the selector: the screen offers the stations' notifications (Suscribe). */
        fun StationsSelected(stationsFav: List<RadioStationEntity>): RenraRiaAction = Suscribe(stationsFav = stationsFav)
    }

}
