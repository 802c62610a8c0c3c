package com.nordetor.ser.presentation.screens.hamburgermenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.nordetor.ser.R

/**
 * The menu opened from a screen's top bar, for [programId] (null outside a programme) and the
 * screen it was opened from ([origin], e.g. "live_program").
 */
class HamburgerMenuFragment(
    val programId: String?,
    val origin: String
) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_hamburger_menu, container, false)

    companion object {
        const val TAG = "HamburgerMenuFragment"
    }
}
