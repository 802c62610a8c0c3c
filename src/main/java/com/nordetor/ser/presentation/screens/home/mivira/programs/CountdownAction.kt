package com.nordetor.ser.presentation.screens.home.mivira.programs

import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import java.util.Locale

/**
 * The date filter of the detail screens' audio lists: the user picks a first and a last day and
 * the listener gets the range as publication-date bounds ("yyyy-MM-dd'T'00:00:00" and
 * "yyyy-MM-dd'T'23:59:59") with a readable label ("dd/MM/yyyy - dd/MM/yyyy"). [type] says which
 * list is filtered ("audios", "videos", ...) and is handed back unchanged.
 */
class CountdownAction(
    type: String = "",
    private val listener: Listener? = null
) : DialogFragment() {
    /** type goes into the arguments and a re-created dialog answers its parent, the screen that showed it. */
    init { arguments = bundleOf("type" to type) }
    private val type get() = requireArguments().getString("type")!!

    interface Listener {
        fun onDateFilterSelected(
            type: String,
            textDate: String,
            fromPublicationDateStart: String,
            toPublicationDateStart: String,
            dialog: CountdownAction
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val now = Calendar.getInstance()
        val from = DatePicker(context).apply { maxDate = now.timeInMillis }
        val to = DatePicker(context).apply { maxDate = now.timeInMillis }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(from)
            addView(to)
        }
        return AlertDialog.Builder(context)
            .setView(content)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                // A reversed range is put in order, so the first day is never after the last.
                var start = listOf(from.year, from.month, from.dayOfMonth)
                var end = listOf(to.year, to.month, to.dayOfMonth)
                if (compareValuesBy(start, end, { it[0] }, { it[1] }, { it[2] }) > 0) start = end.also { end = start }
                (listener ?: parentFragment as? Listener)?.onDateFilterSelected(
                    type,
                    "${label(start)} - ${label(end)}",
                    "${iso(start)}T00:00:00",
                    "${iso(end)}T23:59:59",
                    this
                )
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> dismiss() }
            .create()
    }

    private fun label(day: List<Int>) = String.format(Locale.US, "%02d/%02d/%04d", day[2], day[1] + 1, day[0])

    private fun iso(day: List<Int>) = String.format(Locale.US, "%04d-%02d-%02d", day[0], day[1] + 1, day[2])
}
