/*
 * Routes one callback value to a handler picked by caseIndex, casting both the captured receiver
 * and the value to the types that case expects. The cases update a playlist view model's state,
 * publish a network status, set up a Koin application, and turn live progress into a player
 * position. If an index is given with a receiver or value of the wrong type, the cast throws
 * ClassCastException. Every call returns Unit.
 */
package app.callbacks2

import android.net.Uri
import android.view.View
import androidx.lifecycle.viewModelScope
import app.core.coreModule
import app.di.dataModule
import app.di.domainModule
import app.di.presentationModule
import app.features.featuresModule
import app.koin.ModuleDeclarationLambda
import app.presentation.base.BaseActivity
import app.progress.LiveProgress
import app.radio.NetworkMonitor
import app.services.servicesModule
import com.nordetor.base.presentation.BaseState
import com.nordetor.ser.SERApplication
import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.common.entities.notifications.NotificationEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.screens.fakeSplash.FakeSplashViewModel
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaProgramListState
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaProgramListViewModel
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastDetailFragment
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.MyContentViewModel2
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.AudioModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.PodcastListFragment
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.podcast.OriginalPodcastViewModel
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.MyPlaylistViewModel2
import com.nordetor.ser.presentation.screens.player.PlayerState
import com.nordetor.ser.presentation.screens.player.PlayerViewModel
import com.nordetor.ser.presentation.screens.player.video.player.VideoPlayerViewModel
import com.nordetor.serdata.entities.live.LiveDataEntity
import com.nordetor.serdata.entities.network.NetworkStatus
import com.nordetor.dorravo.entities.state.SERStateEntity
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.dsl.module

/**
 * Single-argument callback that runs one of several handlers, chosen by [caseIndex],
 * against the captured [receiver].
 */
class MultiLambda(
    val receiver: Any?,
    val caseIndex: Int
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (caseIndex) {
            4 -> {
                val viewModel = receiver as MyPlaylistViewModel2
                val state = value as SERStateEntity
                // The state is stored on the view model before the coroutine starts, so it is
                // already set when updatePlayingState runs.
                viewModel.serState = state
                // Running the update in viewModelScope ties it to the view model, so it is
                // cancelled when that scope ends.
                viewModel.viewModelScope.launch {
                    viewModel.updatePlayingState(state)
                }
            }
            // postValue can be called from any thread and delivers on the main thread, and only
            // the last of several quick posts is kept.
            6 -> (receiver as NetworkMonitor)._networkStatus.postValue(value as NetworkStatus)
            9 -> {
                val application = receiver as SERApplication
                val koinApplication = value as KoinApplication
                // The Android context is bound before the modules are loaded, so their definitions
                // can use it.
                koinApplication.androidContext(application)
                koinApplication.modules(
                    listOf(
                        dataModule,
                        domainModule,
                        presentationModule,
                        module(moduleDeclaration = ModuleDeclarationLambda(1)),
                        featuresModule,
                        servicesModule,
                        coreModule))
            }
            11 -> {
                val progress = value as LiveProgress
                val viewModel = receiver as PlayerViewModel
                val duration = progress.end - progress.start
                // offset works out to -start, so position is progress measured from the start; for
                // example, start 100, end 400 and progress 250 give duration 300, offset -100 and
                // position 150.
                val offset = duration - progress.end
                val position = progress.progress + offset
                // Setting value directly must happen on the main thread.
                viewModel._progressLiveLiveData.value =
                    PlayerState.ProgressLive(duration, position, progress.start, progress.end)
            }
            // Empty descriptor builder action.
            15 -> Unit
        }
        // Any index other than 4, 6, 9, 11 or 15 matches no branch and just returns Unit.
        return Unit
    }
}
