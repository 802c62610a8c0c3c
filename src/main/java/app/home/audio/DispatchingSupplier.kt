package app.home.audio

import androidx.lifecycle.l

import androidx.activity.ComponentActivity
import app.media.source.MediaRepositoryImpl
import app.privacy.PrivacyPolicyDialog
import com.nordetor.ser.presentation.components.dialog.lowdelaydialog.LowDelayDialogState
import com.nordetor.ser.presentation.components.dialog.lowdelaydialog.LowDelayDialogViewModel
import com.nordetor.ser.presentation.components.topMessageComponent.CustomMessageTop
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailState
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailViewModel
import com.nordetor.ser.presentation.screens.home.seryo.accountdeletion.UnsubscribeFragment
import com.nordetor.ser.presentation.screens.home.seryo.accountdeletion.UnsubscribeTransition
import com.nordetor.ser.presentation.screens.home.seryo.accountdeletion.activity.AccountDeletedActivity
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.PodcastListState
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.PodcastListViewModel2
import com.nordetor.ser.presentation.screens.newsdetail.NewsDetailViewModel
import com.nordetor.ser.presentation.screens.newsdetail.NewsWebViewModel
import com.nordetor.ser.presentation.screens.newsdetail.SerNewsDetailState
import com.nordetor.ser.presentation.screens.newsdetail.SerNewsWebViewState
import com.nordetor.ser.presentation.screens.register.RegisterFragment
import holder.ValueHolder
import kotlin.jvm.internal.n_2

/**
 * Stands in for several zero-argument suppliers. caseIndex picks the branch, and target must be
 * the type that branch casts to, or invoke throws ClassCastException.
 */
class DispatchingSupplier(
    val target: Any,
    val caseIndex: Int
) : () -> Any? {

    @Suppress("ComplexMethod")
    override fun invoke(): Any? = when (this.caseIndex) {
        0 -> {
            val viewModel = this.target as PodcastListViewModel2
            // While the LiveData holds no value yet, a new UpdateState(0) is returned instead of
            // null. The same fallback pattern is used for the other LiveData branches.
            viewModel.updateStateLiveData.value ?: PodcastListState.UpdateState(0)
        }

        1 -> (this.target as MediaRepositoryImpl).getKoin().get<com.nordetor.serdownloadmanager.data.room.MediaDatabase>().mediaDao()

        2 -> {
            val viewModel = this.target as NewsDetailViewModel
            viewModel.newsDetailLiveData.value ?: SerNewsDetailState.NewsDetail()
        }

        3 -> {
            val viewModel = this.target as NewsWebViewModel
            viewModel.webViewLiveData.value ?: SerNewsWebViewState.SerNewsWebView()
        }

        4 -> ComponentActivity.y(this.target as ComponentActivity)

        5 -> {
            n_2.x(this.target as RegisterFragment, PrivacyPolicyDialog(), "privacyPolicy")
            // The branch runs only for its side effect and yields Unit, so callers get no result
            // from the dialog call.
            Unit
        }

        6 -> {
            val viewModel = this.target as LowDelayDialogViewModel
            viewModel.showLiveData.value ?: LowDelayDialogState.LowDelayShow(false)
        }

        7 -> {
            val viewModel = this.target as ProgramDetailViewModel
            viewModel.updateData.value ?: ProgramDetailState.ProgramUpdate(0)
        }

        8 -> {
            val viewModel = (this.target as UnsubscribeFragment).getViewModel()
            viewModel.events.l(UnsubscribeTransition.NewsLetterProfile("https://profile.example/iperfil/preferencias/#newsletters"))
            Unit
        }

        9 -> {
            val defaultFlag = AccountDeletedActivity.DEFAULT_FLAG
            CustomMessageTop(this.target as AccountDeletedActivity)
        }

        else -> (this.target as ValueHolder).value
    }
}
