package com.nordetor.ser.presentation.screens.hamburgermenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.nordetor.ser.R

/**
 * The menu opened from a screen's top bar, for [programId] (null outside a programme) and the
 * screen it was opened from ([origin], e.g. "live_program").
 */
class HamburgerMenuFragment() : BottomSheetDialogFragment() {
    /** Both go into the arguments, so the menu comes back with them when it is re-created. */
    constructor(programId: String?, origin: String) : this() { arguments = bundleOf("programId" to programId, "origin" to origin) }

    val programId get() = requireArguments().getString("programId")
    val origin get() = requireArguments().getString("origin")!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_hamburger_menu, container, false)

    companion object {
        const val TAG = "HamburgerMenuFragment"
    }
}
