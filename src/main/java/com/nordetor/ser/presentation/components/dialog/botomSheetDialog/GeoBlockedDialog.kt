package com.nordetor.ser.presentation.components.dialog.botomSheetDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.nordetor.ser.R

/**
 * Bottom sheet telling the user that the audio is not available in their location (the player
 * reported it geo-blocked).
 */
class GeoBlockedDialog : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val padding = (24 * resources.displayMetrics.density).toInt()
        return TextView(requireContext()).apply {
            setPadding(padding, padding, padding, padding)
            setText(R.string.geo_blocked_message)
        }
    }
}

/** The programme and section details' names for the same sheet. */
typealias BottomSheetGeoBlockedDialog = GeoBlockedDialog
typealias GeoBlockedBottomSheetDialog = GeoBlockedDialog
