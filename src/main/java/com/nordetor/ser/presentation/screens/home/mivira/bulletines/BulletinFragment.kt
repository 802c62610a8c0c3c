package com.nordetor.ser.presentation.screens.home.mivira.bulletines

import androidx.fragment.app.Fragment

/**
 * The daily news bulletins screen (navigation destination "daily"). Not written yet beyond what its
 * host names: the interfaces HomeActivity implements. The list (BulletinRecyclerView,
 * BulletinAdapter, PlayClickListener) and its view model are still to come.
 */
class BulletinFragment : Fragment() {

    /** Implemented by the activity hosting the screen; told when the screen closes. */
    interface BulletinListener {
        fun onBulletinClosed(fragment: BulletinFragment)
    }

    /** Implemented by the activity hosting the daily bulletin. */
    interface BulletinDailyListener
}
