package app.news

import androidx.lifecycle.l
import app.callbacks2.DispatchLambda2
import app.push.unsubscribe.SectionAlertsUseCase
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.DownloadProgressEntity
import com.nordetor.ser.common.entities.DownloadProgressEntity.DownloadStatus
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.screens.home.seryo.settings.SettingsAction
import com.nordetor.ser.presentation.screens.home.seryo.settings.SettingsViewModel
import com.nordetor.ser.presentation.screens.home.seryo.settings.maxsize.MaximumSizeModel
import com.nordetor.serdata.entities.ErrorEntity

// Groups several callbacks; [kind] selects which one runs.
class PodcastProgressHandler : (Any?) -> Unit {
    val kind: Int
    val target: Any?
    val arg: Any?

    constructor(kind: Int, target: Any?, arg: Any?) {
        this.kind = kind
        this.target = target
        this.arg = arg
    }

    constructor(target: NewsHomeViewModel, arg: Function3<*, *, *, *>) {
        kind = 0
        this.target = target
        this.arg = arg
    }

    override fun invoke(p1: Any?) {
        // kind picks the branch. Mismatched target or arg types throw ClassCastException on
        // invoke.
        when (kind) {
            0 -> {
                p1 as ErrorEntity
                val viewModel = target as NewsHomeViewModel
                viewModel.deliverWhenReady(arg as Function3<*, *, *, *>)
            }
            1 -> {
                val value = p1 as List<Nothing>
                val useCase = target as SectionAlertsUseCase
                val callback = arg as DispatchLambda2
                // An empty result is stored as null, the same value the error path stores before
                // notifying.
                useCase.items = if (value.isEmpty()) null else value
                SectionAlertsUseCase.notifyResult(useCase, callback)
            }
            2 -> {
                val value = p1 as Long
                val item = target as MaximumSizeModel
                val viewModel = arg as SettingsViewModel
                // The event fires only when the new value is strictly larger. For size 100, a
                // value of 200 emits and a value of 100 does not.
                if (item.size < value) {
                    viewModel.events.l(SettingsAction.Empty.instance)
                }
            }
        }
    }
}
