/*
 * Fetches the geo message once, at construction, and publishes it as a GeoMessage in
 * geoMessageLiveData, which is added to the base class's observables.
 */
package com.nordetor.ser.presentation.components.dialog.botomSheetDialog

import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import app.geo.GetGeoMessageUseCase
import app.presentation.register.BaseViewModel
import app.presentation.register.ScreenTransition

class BottomSheetDialogViewModel(
    analyticsManager: AnalyticsManager,
    getGeoMessage: GetGeoMessageUseCase
) : BaseViewModel<BottomSheetDialogState, ScreenTransition.Success>(analyticsManager) {

    val geoMessageLiveData = MutableLiveData<BottomSheetDialogState.GeoMessage>()
    override fun shouldTrackScreen(): Boolean = false

    init {
        observables.add(geoMessageLiveData)
        // The use case is invoked with a callback, and each text it delivers is wrapped and set.
        // setValue must run on the main thread.
        getGeoMessage { geoMessageLiveData.setValue(BottomSheetDialogState.GeoMessage(it)) }
        // Points the analytics manager's screenPath at this view model's screenKey.
        analyticsManager.run { screenPath = screenKey }
    }
}
