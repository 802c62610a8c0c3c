/*
 * Handles clicks for several unrelated screens through one listener class: the integer kind picks
 * a branch, and the untyped first and second values are cast inside that branch. Callers must
 * therefore pass exactly the types the chosen branch expects, or the cast fails when the view is
 * tapped. The branches open a program from a list, open a news item, show a date picker, show a
 * privacy description, save an auto-off choice, or play a news item's audio.
 */
package app.ui.programs

import android.app.DatePickerDialog
import android.graphics.drawable.ColorDrawable
import android.view.View
import app.alarm3.AlarmDialogFragment
import app.alarm3.AutoOffEvent
import app.binding.AlarmDialogBinding
import com.nordetor.ser.common.entities.NewsDetailEntity
import com.nordetor.ser.presentation.entities.PreferencesPrivacy
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailFragment
import com.nordetor.ser.presentation.screens.home.seryo.SerYoFragment
import com.nordetor.ser.presentation.screens.home.seryo.SerYoTransition
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs.ProgramListTransition
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs.ProgramModel
import com.nordetor.ser.presentation.screens.home.seryo.profile.EditProfileFragment
import com.nordetor.serdata.entities.news.SerNewsEntity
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
     * Whatever kind is passed, this constructor stores 8, with the listener as first and the
     * entity as second, so its clicks always reach the else branch.
     */
    constructor(kind: Int, newsDetail: NewsDetailEntity, listener: NewsDetailListener?) :
        this(8, listener, newsDetail)

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // first is the row holder and second the program; the transition is posted only
                // when the holder has an adapter and that adapter has a fragment, otherwise the
                // click does nothing.
                val holder = first as ProgramDescriptionHolder
                val program = second as ProgramModel
                val adapter = holder.holder
                if (adapter != null) {
                    val id = program.id
                    val name = program.title
                    val fragment = adapter.fragment
                    if (fragment != null) {
                        fragment.viewModel.events.setValue(ProgramListTransition.Program(id, name))
                    }
                }
            }
            1 -> {
                val news = second as SerNewsEntity
                // A null listener turns the click into a no-op.
                val listener = first as NewsListListener?
                listener?.onNewsPressed(news.newsId, news.titleFront)
            }
            2 -> {
                val fragment = first as EditProfileFragment
                val calendar = fragment.calendar
                // These values are read from the stored calendar, so the dialog opens on the
                // stored date.
                val year = calendar.get(Calendar.YEAR)
                val month = calendar.get(Calendar.MONTH)
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                // The fragment itself is passed as the date-set listener, so the chosen date is
                // delivered back to it; Calendar months are zero-based, which matches what
                // DatePickerDialog expects.
                val dialog = DatePickerDialog(
                    fragment.requireContext(),
                    android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth,
                    fragment,
                    year,
                    month,
                    day
                )
                // The year comes from the current time, so a current year Y gives a latest
                // selectable date of today's month and day in year Y minus 14, at midnight.
                val currentYear = SimpleDateFormat("yyyy").format(Date().time).toInt()
                val maxCalendar = Calendar.getInstance()
                // Latest selectable date: same day, 14 years ago
                maxCalendar.set(currentYear - 14, maxCalendar.get(Calendar.MONTH), maxCalendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0)
                dialog.datePicker.maxDate = maxCalendar.time.time
                // A ColorDrawable of 0 is fully transparent, which clears the dialog window's
                // background.
                dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                dialog.show()
            }
            3 -> {
                val adapter = first as ConsentItemAdapter
                val description = (second as PreferencesPrivacy).description
                adapter.onDescriptionClick(description)
            }
            5 -> {
                val fragment = first as AlarmDialogFragment
                val binding = second as AlarmDialogBinding
                val viewModel = fragment.getViewModel()
                // The picker's current value indexes both optionLabels and optionValues, so the
                // two lists must line up position by position; the label goes to analytics, and
                // the matching value is saved before the Saved event is posted.
                val label = fragment.optionLabels[binding.picker.value]
                val selectedValue = fragment.optionValues[binding.picker.value]
                viewModel.analyticsManager.trackButtonClick("Guardar apagado automatico", label, true)
                viewModel.setStopMediaAlarm(selectedValue)
                viewModel.events.setValue(AutoOffEvent.Saved)
            }
            else -> {
                // Reached by any kind other than 0, 1, 2, 3 and 5, including the 8 set by the
                // secondary constructor; it expects a listener first and a NewsDetailEntity
                // second.
                val news = second as NewsDetailEntity
                val listener = first as NewsDetailListener?
                listener?.onAudioPressed(news.audio)
            }
        }
    }
}
