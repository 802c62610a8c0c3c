package com.nordetor.ser.presentation.screens.home.mivira.programs

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import java.util.Locale

/**
 * The date filter of a list ("audios", "videos", "completeHours"...): the user picks a day and the
 * listener gets that day as a range of publication dates ("yyyy-MM-ddT00:00:00" to
 * "yyyy-MM-ddT23:59:59", compared as text) and as the label shown on the list ("dd/MM/yyyy").
 */
class SelectDataDialog(
    type: String = "",
    val listener: Listener? = null
) : DialogFragment() {
    /** type goes into the arguments and a re-created dialog answers its parent, the screen that showed it. */
    init { arguments = bundleOf("type" to type) }
    val type get() = requireArguments().getString("type")!!

    interface Listener {
        fun onFilter(
            type: String,
            textDate: String,
            fromPublicationDateStart: String,
            toPublicationDateStart: String,
            dialog: SelectDataDialog,
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val today = Calendar.getInstance()
        return DatePickerDialog(
            requireContext(),
            { _, year, month, day ->
                val date = String.format(Locale.ROOT, "%04d-%02d-%02d", year, month + 1, day)
                val label = String.format(Locale.ROOT, "%02d/%02d/%04d", day, month + 1, year)
                (listener ?: parentFragment as Listener).onFilter(type, label, date + "T00:00:00", date + "T23:59:59", this)
            },
            today.get(Calendar.YEAR),
            today.get(Calendar.MONTH),
            today.get(Calendar.DAY_OF_MONTH)
        )
    }
}
