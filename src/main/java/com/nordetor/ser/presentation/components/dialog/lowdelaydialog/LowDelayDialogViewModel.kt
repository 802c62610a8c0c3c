/*
 * Builds the low-delay dialog's starting state from the seconds passed in and the maximum the use
 * case reports. The init block registers three LiveData in observedLiveData, then publishes
 * LowDelayShow when the maximum arrives and a Switch that is checked only when initialDelay is
 * positive.
 */
package com.nordetor.ser.presentation.components.dialog.lowdelaydialog

import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import app.lowdelay.GetMaxLowDelayUseCase
import app.presentation.register.BaseViewModel

class LowDelayDialogViewModel(
    val initialDelay: Int,
    analyticsManager: AnalyticsManager,
    getMaxLowDelay: GetMaxLowDelayUseCase
) : BaseViewModel<LowDelayDialogState, LowDelayDialogTransition>(analyticsManager) {

    /**
     * One LowDelay instance, created on first use and changed in place through getDelayState.
     */
    private val delayStateLazy by lazy {
        LowDelayDialogState.LowDelay()
    }

    val showLiveData = MutableLiveData<LowDelayDialogState.LowDelayShow>()

    /** The switch listener's name for [showLiveData]. */
    val maxDelay get() = showLiveData
    val delayLiveData = MutableLiveData<LowDelayDialogState.LowDelay>()

    /**
     * Stays 0 until the use case reports a maximum, then holds the last value it reported.
     */
    var currentDelay = 0

    /**
     * The same instance is changed and posted again on each callback.
     */
    private val showState by lazy { LowDelayDialogState.LowDelayShow() }

    init {
        val switchLiveData =
            MutableLiveData<LowDelayDialogState.Switch>()

        observedLiveData.add(showLiveData)
        observedLiveData.add(delayLiveData)
        observedLiveData.add(switchLiveData)

        getMaxLowDelay { maxDelay ->
            currentDelay = maxDelay
            // A maximum of 30 gives isEnable true, and 0 gives false, so the fragment hides the
            // section.
            showState.isEnable = maxDelay > 0
            showLiveData.value = showState
        }

        // With initialDelay 10, seconds becomes 10 and the switch is checked. With 0, the switch
        // is unchecked.
        getDelayState().seconds = initialDelay
        switchLiveData.value = LowDelayDialogState.Switch((initialDelay > 0))
    }

    fun getDelayState() = delayStateLazy
}
