package com.nordetor.ser.presentation.screens.home

import androidx.fragment.app.Fragment

/**
 * The home tab fragment. Its callers name only its host interfaces: HomeActivity implements
 * HomeListener and HomeAdListener; a host that implements HomeCallbacks is told about the podcasts
 * (MiviRa) button. No navigation graph opens it.
 */
class HomeFragment : Fragment() {

    /** Implemented by the activity hosting the home tabs. */
    interface HomeListener {
        fun onPaddingChanged(navigationBarSize: Int, navigationBarShowing: Boolean)
    }

    /** Implemented by the activity that shows the home tabs' ads. */
    interface HomeAdListener

    interface HomeCallbacks {
        fun onMiviRaButtonClicked()
    }
}
