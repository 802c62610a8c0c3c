package app.ui.programs

import android.app.DatePickerDialog
import android.graphics.drawable.ColorDrawable
import android.view.View
import app.alarm3.AlarmDialogFragment
import app.alarm3.AutoOffEvent
import app.binding.NumberPickerBinding
import app.binding.ProgramDescriptionBinding
import app.binding.SerYoTabsBinding
import com.nordetor.ser.common.entities.NewsDetailEntity
import com.nordetor.ser.presentation.entities.PreferencesPrivacy
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailFragment
import com.nordetor.ser.presentation.screens.home.seryo.SerYoFragment
import com.nordetor.ser.presentation.screens.home.seryo.SerYoTransition
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs.ProgramListTransition
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs.ProgramModel
import com.nordetor.ser.presentation.screens.home.seryo.profile.EditProfileFragment
import com.nordetor.serdata.entities.news.SerNewsEntity
import io.didomi.sdk.ij_2
import io.didomi.sdk.wi_2
import io.didomi.sdk.xi_2
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import news.detail.adapter.NewsDetailListener
import news.list.NewsListListener
import privacy.preferences.ConsentItemAdapter

/**
 * Click listener shared by several screens; [kind] selects the action and
 * [first] / [second] hold the objects that action works on.
 */
class ProgramClickListener(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : View.OnClickListener {

    /**
     * Maps to kind 8, which falls to the else branch. Note the order: the listener goes in first
     * and the news item in second.
     */
    constructor(kind: Int, newsDetail: NewsDetailEntity, listener: NewsDetailListener?) :
        this(8, listener, newsDetail)

    override fun onClick(view: View) {
        when (kind) {
            // Does nothing if the holder has no adapter, or if that adapter has no fragment.
            0 -> {
                val holder = first as ProgramDescriptionHolder
                val program = second as ProgramModel
                val adapter = holder.holder
                if (adapter != null) {
                    val id = program.id
                    val name = program.title
                    val fragment = adapter.fragment
                    if (fragment != null) {
                        fragment.getViewModel().events.setValue(ProgramListTransition.OpenProgram(id, name))
                    }
                }
            }
            1 -> {
                val news = second as SerNewsEntity
                val listener = first as NewsListListener?
                listener?.onNewsPressed(news.newsId, news.titleFront)
            }
            2 -> {
                val fragment = first as EditProfileFragment
                val calendar = fragment.calendar
                // These values are read before calendar is changed below, so the dialog opens on
                // the stored date.
                val year = calendar.get(Calendar.YEAR)
                val month = calendar.get(Calendar.MONTH)
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                val dialog = DatePickerDialog(
                    fragment.requireContext(),
                    android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth,
                    fragment,
                    year,
                    month,
                    day
                )
                val currentYear = SimpleDateFormat("yyyy").format(Date().time).toInt()
                // Latest selectable date: same day, 14 years ago
                fragment.calendar.set(currentYear - 14, month, day, 0, 0, 0)
                dialog.datePicker.maxDate = calendar.time.time
                // A colour value of 0 is fully transparent, so only the dialog content is drawn.
                dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                dialog.show()
            }
            3 -> {
                val adapter = first as ConsentItemAdapter
                val description = (second as PreferencesPrivacy).description
                adapter.onDescriptionClick(description)
            }
            // Passes both objects and the clicked view to xi_2.e.
            4 -> xi_2.e(first as ij_2.a_2, second as wi_2.a_2, view)
            5 -> {
                val fragment = first as AlarmDialogFragment
                val binding = second as NumberPickerBinding
                val viewModel = fragment.viewModel
                // The picker value indexes optionLabels and optionValues together, so both lists
                // must share the same order and length.
                val label = fragment.optionLabels[binding.numberPicker.value]
                val selectedValue = fragment.optionValues[binding.numberPicker.value]
                viewModel.analytics.sendEvent("Guardar apagado automatico", label, true)
                viewModel.settingsRepository.localDataSource.preferences.saveAutoOff(selectedValue)
                // The value is saved before Saved is posted, so observers read the new setting.
                viewModel.events.setValue(AutoOffEvent.Saved)
            }
            6 -> {
                val fragment = first as ProgramDetailFragment
                val binding = second as ProgramDescriptionBinding
                // Tracked on every toggle, both when expanding and when collapsing.
                fragment.getViewModel().trackAction("desplegar info programa", "desplegar info programa", true)
                val clHeadDescription = binding.clHeadDescription
                clHeadDescription.visibility =
                    if (clHeadDescription.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                val ivUp = binding.ivUp
                // ivUp and ivDown flip together, so only one arrow shows as long as exactly one
                // starts visible.
                ivUp.visibility = if (ivUp.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                val ivDown = binding.ivDown
                ivDown.visibility = if (ivDown.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
            7 -> {
                val binding = first as SerYoTabsBinding
                val fragment = second as SerYoFragment
                // Positions 0 and 1 share one event, and 2 and 3 share the other. Any other
                // position sends nothing.
                when (binding.tabLayout.selectedTabPosition) {
                    0, 1 -> fragment.getViewModel().events.setValue(SerYoTransition.FirstTabsSelected)
                    2, 3 -> fragment.getViewModel().events.setValue(SerYoTransition.LastTabsSelected)
                }
            }
            else -> {
                val news = second as NewsDetailEntity
                val listener = first as NewsDetailListener?
                listener?.onAudioPressed(news.audio)
            }
        }
    }
}
