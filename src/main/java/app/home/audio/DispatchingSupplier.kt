/*
 * Supplies a value from target on demand, chosen by caseIndex. It returns a media DAO resolved
 * through Koin, the current value of one of four view-model fields, or a holder's value. The four
 * view-model cases never return null: when the field is empty they return a newly built default
 * state. Indices 0, 4, 5 and any other unmatched value fall to the holder branch.
 */
package app.home.audio

import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailState
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailViewModel
import app.media.source.MediaRepositoryImpl
import com.nordetor.ser.presentation.components.dialog.lowdelaydialog.LowDelayDialogState
import com.nordetor.ser.presentation.components.dialog.lowdelaydialog.LowDelayDialogViewModel
import com.nordetor.ser.presentation.screens.newsdetail.NewsDetailViewModel
import com.nordetor.ser.presentation.screens.newsdetail.NewsWebViewModel
import com.nordetor.ser.presentation.screens.newsdetail.SerNewsDetailState
import com.nordetor.ser.presentation.screens.newsdetail.SerNewsWebViewState
import holder.ValueHolder

class DispatchingSupplier(
    val target: Any,
    val caseIndex: Int
) : () -> Any? {

    @Suppress("ComplexMethod")
    override fun invoke(): Any? = when (this.caseIndex) {
        // Koin resolves the database on every call, and each invocation returns that instance's
        // mediaDao().
        1 -> (this.target as MediaRepositoryImpl).getKoin().get<com.nordetor.serdownloadmanager.data.room.MediaDatabase>().mediaDao()

        2 -> {
            val viewModel = this.target as NewsDetailViewModel
            viewModel.newsDetailLiveData.value ?: SerNewsDetailState.NewsDetail()
        }

        3 -> {
            val viewModel = this.target as NewsWebViewModel
            viewModel.webViewLiveData.value ?: SerNewsWebViewState.SerNewsWebView()
        }

        7 -> {
            val viewModel = this.target as ProgramDetailViewModel
            viewModel.updateData.value ?: ProgramDetailState.ProgramUpdate()
        }

        6 -> {
            val viewModel = this.target as LowDelayDialogViewModel
            // When showLiveData holds no value, the supplier returns a new LowDelayShow(false)
            // instead of null.
            viewModel.showLiveData.value ?: LowDelayDialogState.LowDelayShow(false)
        }

        else -> (this.target as ValueHolder).value
    }
}
