package app.presentation.register

import android.os.Bundle
import android.view.ViewGroup
import app.presentation.base.BaseFragment as BaseDialogFragment
import app.presentation.base.PlayerState2
import com.nordetor.ser.presentation.SERState
import com.nordetor.ser.presentation.components.topMessageComponent.CustomMessageTop

abstract class BaseMessageFragment<S : SERState, T : ScreenTransition.Success> : BaseDialogFragment<S, PlayerState2>() {
    /**
     * Created lazily on first use, so requireContext runs only when a message is needed.
     */
    val topMessage: CustomMessageTop by lazy { CustomMessageTop(requireContext()) }

    abstract fun showDialogContent(contentTransition: T)

    /**
     * Every subclass reports creation to its view model. A viewModel that is not a BaseViewModel
     * throws here.
     */
    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (viewModel as BaseViewModel<*, *>).trackViewModelCreated()
    }

    final override fun handleEvent(event: PlayerState2) {
        when (val generalTransition = event as ScreenTransition) {
            is ScreenTransition.Failure -> view?.let {
                val parentView = it as? ViewGroup
                parentView?.let {
                    val viewChild = parentView.indexOfChild(topMessage)
                    // The message view is added only once. Later failures reuse it, so copies
                    // don't pile up.
                    if (viewChild == -1) {
                        topMessage.layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        parentView.addView(topMessage)
                    }
                    // Every error type shows the same message.
                    topMessage.showMessage(
                        2131099834,
                        getString(2131952132)
                    )
                }
            }
            is ScreenTransition.Success -> {
                @Suppress("UNCHECKED_CAST")
                showDialogContent(generalTransition as T)
            }
        }
    }
}
