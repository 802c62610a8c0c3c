package com.nordetor.ser.presentation.screens.home.mivira.programs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * The date filter of a detail screen's audio or video list (argument "type": "audios" or
 * "videos"): each row is a period ending today; the chosen one goes to the listener (the host
 * fragment, or the listener set on the dialog) with its label and publication-date bounds.
 */
class ProgramFilterDialog : BottomSheetDialogFragment() {

    interface FilterListener {
        fun onFilterApplied(
            type: String,
            textDate: String,
            fromPublicationDateStart: String,
            toPublicationDateStart: String,
            dialog: ProgramFilterDialog
        )
    }

    var listener: FilterListener? = null

    private val periods = listOf("Última semana" to 7, "Último mes" to 30, "Último año" to 365, "Todo" to 0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val type = arguments?.getString("type") ?: "audios"
        val layout = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        val padding = (16 * resources.displayMetrics.density).toInt()
        for ((label, days) in periods) {
            layout.addView(TextView(requireContext()).apply {
                text = label
                setPadding(padding, padding, padding, padding)
                setOnClickListener { apply(type, label, days) }
            })
        }
        return layout
    }

    private fun apply(type: String, label: String, days: Int) {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val to = Calendar.getInstance()
        val from = if (days > 0) (to.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, -days) } else null
        val target = listener ?: (parentFragment as? FilterListener)
        target?.onFilterApplied(
            type,
            label,
            from?.let { format.format(it.time) } ?: "",
            if (from != null) format.format(to.time) else "",
            this
        )
    }
}
