package app.calrerio.tabs

import com.nordetor.serdata.entities.bulletin.SerTellYouTabEntity

/** A tab of the "tells you" section was chosen. */
interface TabListener {
    fun onTabSelected(tabEntity: SerTellYouTabEntity?, position: Int)
}
