/*
 * Routes a single argument to one of several receivers: the integer kind picks a branch that casts
 * the argument and the receiver to the types that branch expects, then forwards the argument. The
 * branches load an ad request, push a playback position to the current playlist item, reset a
 * settings flag after an error, pass player state to an activity, run a stored lambda, store a
 * collector scope, and push player state to two view models. Kind 9 returns the receiver lambda's
 * result, and every other path returns Unit. A mismatched argument or receiver type throws
 * ClassCastException at the cast.
 */
package app.callbacks2

import ads.CollectorScope
import ads.ContentStore
import app.player.PlayerEventHandler
import app.livedata.GetRadioStationsLambda
import app.radio.RadioStationViewModel
import app.presentation.base.BaseActivity
import app.presentation.base.PlayerState2
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.nordetor.ads.RobapaginasAdView
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogTransition
import com.nordetor.ser.presentation.screens.grill.grillViewPagerFragment.GrillViewPagerViewModel
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastDetailFragment
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.MyContentViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.MyContentViewModel2
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.podcast.OriginalPodcastViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections.SectionListViewModel
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.MyPlaylistViewModel2
import com.nordetor.ser.presentation.screens.home.seryo.settings.SettingsState
import com.nordetor.ser.presentation.screens.home.seryo.settings.SettingsViewModel
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.dorravo.entities.state.DorraVoStateEntity
import com.nordetor.dorravo.entities.state.SERStateEntity
import com.nordetor.dorravo.service.DorraVoService
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.nordetor.ser.presentation.screens.home.mivira.bulletines.BulletinState
import com.nordetor.ser.presentation.screens.home.mivira.bulletines.BulletinsViewModel

// One callback class shared by several call sites; [kind] selects the behaviour applied to [receiver].
class DispatchingCallback(val receiver: Any, val kind: Int) : Function1<Any?, Any?> {
    /**
     * Each kind has fixed cast targets, so a caller must pair it with a matching receiver and
     * argument; a kind with no branch, such as 1 or 3, does nothing.
     */
    override fun invoke(p: Any?): Any? {
        when (kind) {
            2 -> {
                val request = p as AdManagerAdRequest
                val robapaginas = receiver as RobapaginasAdView
                // If the view holds no adView, the request is dropped silently.
                robapaginas.adView?.loadAd(request)
                return Unit
            }
            4 -> {
                val position = p as Long
                val playlist = receiver as MyPlaylistViewModel2
                // Only the first item flagged current receives the position, and a null list or no
                // current item means nothing is posted; for example, p = 42000L reaches that
                // item's progress as 42000.
                playlist.audios?.firstOrNull { it.isCurrent }?.let {
                    // Locking on the item keeps two concurrent callbacks from each creating a
                    // separate progress LiveData, where one would replace the other.
                    synchronized(it) {
                        if (it.progress == null) it.progress = androidx.lifecycle.MutableLiveData()
                    }
                    // postValue can be called from a background thread and delivers the value
                    // later on the main thread.
                    it.progress?.postValue(position)
                }
                return Unit
            }
            6 -> {
                // The error is cast but never read, so every error leads to the same
                // DidomiShowed(false) state.
                p as ErrorEntity
                val settings = receiver as SettingsViewModel
                settings.didomiShowedLiveData.value = SettingsState.DidomiShowed(false)
                return Unit
            }
            7 -> {
                val state = p as PlayerState2
                val activity = receiver as BaseActivity<*, PlayerState2, *>
                activity.handleEvent(state)
                return Unit
            }
            9 -> {
                // The argument is ignored.
                return (receiver as () -> Any?).invoke()
            }
            11 -> {
                val scope = p as CollectorScope
                val store = receiver as ContentStore
                // Replaces any scope stored earlier.
                store.collectorScope = scope
                return Unit
            }
            14 -> {
                val state = p as SERStateEntity
                val grill = receiver as GrillViewPagerViewModel
                grill.playerState.value = state
                return Unit
            }
            15 -> {
                val state = p as SERStateEntity
                val bulletins = receiver as BulletinsViewModel
                // Playing sends the item title with true to playState, while Paused, Stopped and
                // Error send it with false to pauseState; any other state changes neither.
                when (state.statePlayer) {

                    is DorraVoStateEntity.Playing ->
                        bulletins.playState.setValue(BulletinState.PlayState(state.playerItem.title, true))

                    is DorraVoStateEntity.Paused, is DorraVoStateEntity.Stopped, is DorraVoStateEntity.Error ->
                        bulletins.pauseState.setValue(BulletinState.PauseState(state.playerItem.title, false))
                }
                return Unit
            }
            else -> return Unit
        }
    }
}
