package com.nordetor.ser.presentation.screens.home.seryo.myalerts

import com.nordetor.ser.presentation.SERState
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/** State of the alerts list: the rows to show, rebuilt whenever one of its sources answers. */
sealed class MyAlertsState : SERState() {
    @Parcelize
    class MyAlerts(val alerts: @RawValue List<MyAlertsModel>) : MyAlertsState()
}
