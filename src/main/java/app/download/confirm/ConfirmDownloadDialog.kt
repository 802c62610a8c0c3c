/*
 * Shows a confirmation dialog that either downloads or deletes an audio item, with the mode read
 * from the fragment arguments. Launcher.launch builds and shows the dialog only while a shared
 * AtomicBoolean is false, and sets it to true; onDismiss clears it again. The accept button passes
 * the audio and the mode to the presenter. When the view model then emits the Loading transition,
 * the dialog dismisses itself; cancel simply dismisses it.
 */
package app.download.confirm

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.binding.ConfirmDownloadBinding
import app.presentation.register.BaseMessageFragment
import app.presentation.register.ScreenTransition
import com.nordetor.base.presentation.BaseState
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.presentation.screens.download.confirmdownload.ConfirmDownloadState
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.concurrent.atomic.AtomicBoolean

class ConfirmDownloadDialog : BaseMessageFragment<BaseState, ScreenTransition.Success>() {

    private lateinit var binding: ConfirmDownloadBinding

    /**
     * Built on first use, which is the first accept click, so the view model is resolved then if
     * it wasn't already.
     */
    private val presenter by lazy { ConfirmDownloadPresenter(viewModel) }
    private val audio by lazy {
        // Throws when there is no arguments bundle or no "audio" entry, because the null cannot be
        // cast to the non-null type.
        requireArguments().get("audio") as AudioEntity
    }
    private val isDeleteEnabled by lazy {
        // Falls back to false when the dialog has no arguments at all.
        arguments?.getBoolean("delete", false) ?: false
    }

    /**
     * Reads the lazy argument values, so the arguments must be set before the view model is first
     * touched, as Launcher does before show.
     */
    override val viewModel: ConfirmDownloadViewModel by viewModel(parameters = {
        parametersOf(audio, isDeleteEnabled)
    })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ConfirmDownloadBinding.inflate(inflater)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Resets the flag that Launcher set, so the next launch can show a dialog again; without
        // this, every later launch would be skipped.
        isShowing.set(false)
    }

    override fun initView() {
        val views = binding
        // Back presses and outside taps don't close it, so only the two buttons can dismiss it.
        isCancelable = false
        views.optionalView.visibility = View.GONE

        // With delete = true, the delete title and message are shown; the button labels below are
        // the same in both modes.
        if (isDeleteEnabled){
            views.title.text = getString(R.string.confirm_delete_download_title)
            views.message.text = getString(R.string.confirm_delete_download_message)
        } else {
            views.title.text = getString(R.string.confirm_download_title)
            views.message.text = getString(R.string.confirm_download_message)
        }

        views.downloadButton.text = getString(R.string.confirm_download_accept)
        views.cancelButton.text = getString(R.string.confirm_download_cancel)
        views.downloadButton.setOnClickListener { presenter.downloadClicked(audio, isDeleteEnabled) }
        views.cancelButton.setOnClickListener { dismiss() }
    }

    override fun renderState(state: BaseState) {
        state as ConfirmDownloadState
    }

    override fun onTransition(transition: ScreenTransition.Success) {
        // Loading is the only transition handled; any other one throws.
        when (transition as ConfirmDownloadTransition) {
            is ConfirmDownloadTransition.Loading -> dismiss()
            else -> {
                throw NoWhenBranchMatchedException()
            }
        }
    }

    object Launcher {

        /**
         * The first call flips the flag from false to true and shows the dialog; a second call
         * made while it is showing fails the compareAndSet and does nothing.
         */
        fun launch(manager: FragmentManager, audio: AudioEntity, isDeleteEnabled: Boolean) {
            // Only one confirmation dialog may be shown at a time
            if (isShowing.compareAndSet(false, true)) {
                val dialog = ConfirmDownloadDialog()
                // These keys must match the ones read by the audio and isDeleteEnabled properties.
                dialog.arguments = bundleOf("audio" to audio, "delete" to isDeleteEnabled)
                dialog.show(manager, "ConfirmDownloadDialogFragment")
            }
        }
    }

    companion object {

        /**
         * Lives in the companion, so one flag is shared by every instance and by Launcher.
         */
        private val isShowing = AtomicBoolean(false)
    }
}
