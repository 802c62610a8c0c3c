package com.nordetor.ser.presentation.screens.home.seryo.myinterests

import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import app.presentation.register.BaseViewModel
import com.nordetor.serdata.entities.radioStation.RadioStationEntity

/**
 * The "my interests" screen: the station the user picks in its stations list, and its clicks
 * tracked.
 */
class MyInterestsViewModel(
    private val analytics: AnalyticsManager
) : BaseViewModel<MyInterestsState, MyInterestsTransition>(analytics) {

    /** The station last picked in the list (the adapter marks it selected). */
    var selectedStation: RadioStationEntity? = null

    /** Each station picked in the list, for the screen to act on. */
    val selectedStationEvent = MutableLiveData<RadioStationEntity>()

    /** Reports a button click: [action] names the button, [label] its data. */
    fun trackClick(action: String, label: String, value: Boolean) {
        analytics.trackButtonClick(action, label, value)
    }
}
