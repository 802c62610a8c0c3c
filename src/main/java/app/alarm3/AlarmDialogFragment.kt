/*
 * A full-screen dialog that offers a list of automatic shutdown delays in a number picker and
 * hands its close, second and main button clicks to separate handler objects. initView fills the
 * picker with one label per entry of durations, and the label list and delays stay exposed as
 * optionLabels and optionValues so that a handler can turn the picked index back into seconds.
 * State from the view model is ignored. An AutoOffCompleted event is passed on to localListener,
 * which is set from the parent fragment on attach.
 */
package app.alarm3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.binding.AlarmDialogBinding
import app.home.audio.FragmentClickRouter
import app.presentation.adapters.ClickDispatcher
import app.presentation.register.BaseDialogScreen
import app.ui.programs.ProgramClickListener
import com.nordetor.ser.R
import com.nordetor.ser.presentation.components.contextualdialog.ContextualItem
import com.nordetor.ser.presentation.components.dialog.alarmdialog.AlarmDialogState
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.ext.android.viewModel

class AlarmDialogFragment(item: ContextualItem? = null) :
    BaseDialogScreen<AlarmDialogState, AutoOffEvent, AlarmDialogBinding>() {
    /**
     * The JVM name keeps this property's getter from clashing with the getViewModel() override
     * below, which would otherwise have the same JVM signature.
     */
    @get:JvmName("screenViewModel")
    private val viewModel by viewModel<AlarmDialogViewModel>()
    /**
     * Whatever is stored here is cast to DismissListener when an AutoOffCompleted event arrives,
     * so it must implement that interface or be null.
     */
    var localListener: Fragment? = null

    /** A re-created dialog hears its parent again, the player that opened it. */
    override fun onParentFragmentAttached(parentFragment: Fragment) { localListener = parentFragment }

    /**
     * Filled in initView with one label per entry of durations, in the same order, so index i
     * labels durations[i].
     */
    private val displayValues = arrayListOf<String>()

    /** The picker's labels and delays under the names its save click reads them by. */
    val optionLabels get() = displayValues
    /**
     * The picker's index selects from this array, for example index 4 gives 2700 seconds.
     */
    val optionValues get() = durations

    // Shutdown delays offered in the picker, in seconds
    private val durations = arrayOf(
        300,
        600,
        900,
        1800,
        2700,
        3600,
        7200
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is built, which happens after onCreate, so
        // that the fullscreen theme applies.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_Dialog_Fullscreen)
    }

    /**
     * The base screen calls this inflater to create the binding.
     */
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> AlarmDialogBinding =
        AlarmDialogInflater

    override fun getViewModel(): AlarmDialogViewModel = viewModel

    override fun initView() {
        // If there is no binding yet, nothing is wired and the picker stays empty.
        binding?.let { b ->
            tracking()
            // The close, second and main buttons each send their clicks to their own handler
            // object built with this fragment.
            b.closeImage.setOnClickListener(FragmentClickRouter(this, 17))
            b.secondButton.setOnClickListener(ProgramClickListener(5, this, b))
            b.button.setOnClickListener(ClickDispatcher(this, 13))
            b.picker.apply {
                minValue = 0
                // The picker's range is 0 to 6, one value per delay.
                maxValue = durations.size - 1
                val values = durations.map {
                    // Seconds are turned into whole minutes for the string resource, so 2700
                    // becomes "45"; with no context the label is an empty string.
                    this@AlarmDialogFragment.context?.resources?.getString(
                        R.string.automatic_shutdown_minutes,
                        TimeUnit.SECONDS.toMinutes(it.toLong()).toString()
                    ) ?: ""
                }
                values.forEach {
                    displayValues.add(it)
                }
                // NumberPicker needs at least as many labels as values in its range, and the seven
                // labels cover indices 0 to 6.
                this.displayedValues = displayValues.toTypedArray()
            }
        }
    }

    private fun tracking() {
        viewModel.analyticsManager.trackScreenView("apagado automatico")
    }

    override fun renderState(state: AlarmDialogState) = Unit

    /**
     * Only AutoOffCompleted has any effect, and it closes through the listener; Saved is accepted
     * and ignored.
     */
    override fun showContent(transition: AutoOffEvent) = when (transition) {
        is AutoOffEvent.AutoOffCompleted -> {
            (localListener as DismissListener?)?.onDismiss()
            Unit
        }
        is AutoOffEvent.Saved -> Unit
    }

    interface DismissListener {
        fun onDismiss()
    }

    /**
     * Adapts AlarmDialogBinding.inflate to the function type that getBindingInflater returns.
     */
    object AlarmDialogInflater : (
        LayoutInflater,
        ViewGroup?,
        Boolean,
    ) -> AlarmDialogBinding {
        override fun invoke(
            p1: LayoutInflater,
            p2: ViewGroup?,
            p3: Boolean,
        ): AlarmDialogBinding =
            AlarmDialogBinding.inflate(p1, p2, p3)
    }
}
