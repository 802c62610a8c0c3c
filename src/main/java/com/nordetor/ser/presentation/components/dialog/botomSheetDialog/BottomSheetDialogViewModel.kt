package com.nordetor.ser.presentation.components.dialog.botomSheetDialog

import analytics.AnalyticsManager
import androidx.lifecycle.v
import geomessage.GetGeoMessageUseCase
import app.presentation.register.BaseViewModel
import app.presentation.register.ScreenTransition

class BottomSheetDialogViewModel(
    analyticsManager: AnalyticsManager,
    getGeoMessage: GetGeoMessageUseCase
) : BaseViewModel<BottomSheetDialogState, ScreenTransition>(analyticsManager) {

    private val geoMessageLiveData = v<BottomSheetDialogState.GeoMessage>()
    /**
     * Screen tracking is off for this dialog.
     */
    override fun shouldTrackScreen(): Boolean = false

    init {
        // The source is registered before getGeoMessage runs, so even an immediate result lands in
        // a listed source.
        observedLiveData.add(geoMessageLiveData)
        getGeoMessage { geoMessageLiveData.l(BottomSheetDialogState.GeoMessage(it)) }
        analyticsManager.run { screenPath = screenKey }
    }
}
