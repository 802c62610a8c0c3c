/*
 * Shows a non-cancelable download-memory confirmation whose view model is created with an audio
 * argument taken from the fragment arguments. OK forwards to the view model, and a Navigate reply
 * makes the dialog notify its listener, open the search destination and dismiss; Cancel and
 * PlayerCloseEvent only dismiss. The shared isShowing flag is cleared on each dismissal.
 */
package download.memory

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.binding.ConfirmDownloadBinding
import app.presentation.register.BaseMessageFragment
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.download.modifydownloadmemory.ModifyDownloadMemoryState
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DownloadMemoryDialog : BaseMessageFragment<ModifyDownloadMemoryState, DownloadMemoryTransition>() {

    /**
     * Kind 0 of FragmentArgumentProvider reads the audio parcelable, or null when no arguments are
     * set.
     */
    private val audioEntity by lazy(FragmentArgumentProvider(this, 0))

    private lateinit var binding: ConfirmDownloadBinding


    private var listener: DownloadMemoryDialogListener? = null

    /**
     * audioEntity is read only when Koin builds the view model, so the arguments must already be
     * set by then.
     */
    override val viewModel: DownloadMemoryViewModel by viewModel {
        parametersOf(audioEntity)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null when the context does not implement the listener; Navigate then still navigates,
        // but nobody is told.
        listener = context as? DownloadMemoryDialogListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ConfirmDownloadBinding.inflate(inflater)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isShowing.set(false)
    }


    override fun initView() {
        isCancelable = false
        binding.mdmTitleTc.visibility = View.GONE
        binding.mdmMessageTc.text = getString(R.string.modify_download_memory_title)
        binding.mdmDescTc.text = getString(R.string.modify_download_memory_desc)
        binding.mdmOk.text = getString(R.string.modify_download_memory_ok)
        binding.mdmCancel.text = getString(R.string.modify_download_memory_cancel)
        binding.mdmOk.setOnClickListener {
            viewModel.onPlayerCloseAction()
        }
        binding.mdmCancel.setOnClickListener {
            dismiss()
        }

    }

    override fun renderState(state: ModifyDownloadMemoryState) {
    }


    override fun showDialogContent(transition: DownloadMemoryTransition) {
        when (transition) {
            is DownloadMemoryTransition.PlayerCloseEvent -> {
                dismiss()

            }

            is DownloadMemoryTransition.Navigate -> {
                // Notified first, while the fragment is still attached and before navigation and
                // dismissal.
                listener?.onDownloadMemoryChanged(this)
                findNavController().navigate(R.id.action_search, Bundle())
                dismiss()
            }
        }

    }


    private val viewEntry by lazy(FragmentArgumentProvider(this, 6))
    interface DownloadMemoryDialogListener {
        fun onDownloadMemoryChanged(playerDialog: DownloadMemoryDialog)
    }

    companion object {
        /**
         * One flag for every instance, since it lives in the companion object.
         */
        val isShowing = AtomicBoolean(false)
    }
}
