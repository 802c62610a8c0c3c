package app.focus

import androidx.lifecycle.MutableLiveData

/**
 * Carries the showcase tour's events between the tour screen and the screens it points at.
 */
object FocusIndicatorsBus {

    @JvmStatic
    val events: MutableLiveData<FocusIndicatorEvent> = MutableLiveData()
}
