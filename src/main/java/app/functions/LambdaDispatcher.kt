/*
 * Acts as a one-argument function that sends its argument to a screen, view-model or service
 * handler, picked by the method code fixed at construction. Each branch casts both target and the
 * argument to the types it expects, so a mismatched pair throws ClassCastException only when
 * invoke runs. Every branch returns Unit. The work itself happens through side effects: LiveData
 * values, preferences, navigation or a wrapped callback. Any code without its own branch falls to
 * the alerts branch.
 */
package app.functions

import kotlinx.coroutines.channels.ProducerScope
import com.nordetor.ser.common.entities.ProgramEntity
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.callbacks2.UiEventLambda
import result.Result
import privacy.preferences.PrivacyPreferencesAdapter
import app.domain.player.ObserveFavouriteRadioStation
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.common.entities.notifications.StationNotificationEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.components.buttonPlay.ButtonPlay
import com.nordetor.ser.presentation.screens.alternative.home.AlternativeHomeEvent
import com.nordetor.ser.presentation.screens.alternative.home.AlternativeHomeViewModel
import com.nordetor.ser.presentation.screens.home.HomeEvent
import com.nordetor.ser.presentation.screens.home.HomeState
import com.nordetor.ser.presentation.screens.home.HomeViewModel
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioFragment
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaProgramListState
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaProgramListViewModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailFragment
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramEntry
import com.nordetor.ser.presentation.screens.home.seryo.myalerts.MyAlertsViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.MyContentEvents
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.MyContentFragment
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.MyContentViewModel2
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.PodcastListViewModel2
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs.ProgramModel
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.MyPlaylistAction
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.MyPlaylistFragment
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.MyPlaylistState
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.MyPlaylistViewModel2
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.items.MyPlaylistAudioModel
import com.nordetor.ser.presentation.screens.newsdetail.SerNewsDetailViewEntry
import com.nordetor.ser.presentation.screens.onboarding.renraria.selector.RenraRiaViewModel
import com.nordetor.ser.presentation.screens.player.PlayerState
import com.nordetor.ser.presentation.screens.player.PlayerViewModel
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.dorravo.entities.state.DorraVoStateEntity
import com.nordetor.dorravo.entities.state.SERStateEntity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import com.nordetor.dorravo.service.DorraVoService
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import java.io.Serializable

/**
 * target is the receiver that the chosen branch casts and drives, and method picks that branch for
 * the life of the instance.
 */
class LambdaDispatcher(
    val target: Any?,
    val method: Int
) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        return when (method) {
            1 -> {
                val program = p0 as ProgramModel
                val f: MyContentFragment = target as MyContentFragment
                // The button label comes from resources, so the tracked click carries the
                // localized title rather than a fixed string.
                val button = f.resources.getString(R.string.na_more_episodes_button_title)
                f.viewModel.events.value = MyContentEvents.ProgramSelected(ProgramEntry.Program(program.id))
                f.viewModel.trackButtonClick(button, program.title, true)
                Unit
            }
            4 -> {
                // The producer scope is stored on the target so that later results can be sent
                // through it, and the unchecked cast does not check the element type.
                val s = p0 as ProducerScope<Any?>
                val f: ObserveFavouriteRadioStation = target as ObserveFavouriteRadioStation
                f.resultChannel = s
                Unit
            }
            7 -> {
                val model = p0 as MyPlaylistAudioModel
                val f: MyPlaylistFragment = target as MyPlaylistFragment
                // A null download flag counts as not downloaded: isDownloaded = null gives
                // ShowAudioContextualDialog(false, model).
                f.viewModel.events.setValue(
                    MyPlaylistAction.ShowAudioContextualDialog(model.isDownloaded ?: false, model)
                )
                Unit

            }
            8 -> {
                val loadedState = p0 as MyPlaylistState.DataLoaded
                val f: MyPlaylistViewModel2 = target as MyPlaylistViewModel2
                f.stateLiveData.value = loadedState
                // models is swapped for the new playlist's audios before the refresh and
                // re-observing below, which both read it.
                f.models = loadedState.playlist.audios
                // A pending entity, if there is one, starts an asynchronous player-state refresh
                // in viewModelScope, and this branch does not clear it.
                f.pendingEntity?.let { entity ->
                    f.viewModelScope.launch {
                        f.updatePlayerState(entity)
                    }
                }
                // clear is called before re-observing, so observers from an earlier load do not
                // pile up next to the new ones.
                f.routinesRefresher.clear()
                // A null models list observes nothing. Each callback passes both the model and the
                // update, so onAudioUpdated knows which row changed.
                f.models?.forEach { m: MyPlaylistAudioModel ->
                    f.routinesRefresher.observe(m.audio) { update ->
                        f.onAudioUpdated(m, update)
                    }
                }
                Unit

            }
            10 -> {
                val state = p0 as SERStateEntity?
                val media = target as ButtonPlay
                // A null state is ignored and the button keeps its current state.
                state?.let { media.updateState(it) }
                Unit

            }
            12 -> {
                val station = p0 as RadioStationEntity
                val service: DorraVoService = target as DorraVoService
                // Only the station id is kept on the service, while the name is stored in
                // preferences under radioStationName.
                service.radioStationId = station.id
                val preferences = service.preferencesManager
                val name = station.name
                val editor = preferences.storage.editor
                editor.putString("radioStationName", name)
                editor.apply()
                Unit

            }

            13 -> {
                val it = p0 as List<*>
                val f = target as UiEventLambda
                // Hands the list unchanged to the wrapped UI callback.
                f.invoke(it)
                Unit
            }
            14 -> {
                val progress = p0 as Long
                val f: PlayerViewModel = target as PlayerViewModel
                // Progress ticks are dropped while seeking so they don't overwrite the seek
                // position: with isSeeking true, a tick of 42000 leaves progress unchanged.
                if (!f.isSeeking) f.progress.setValue(PlayerState.Progress(progress))
                Unit

            }
            15 -> {
                val state = p0 as SERStateEntity
                val f: AlternativeHomeViewModel = target as AlternativeHomeViewModel
                val source = f.currentItemId
                val itemId = state.playerItem.id
                // A state for an item other than the current one becomes None. With currentItemId
                // "a" and playerItem.id "b" the result is None, and matching ids pass statePlayer
                // through.
                val playerState = if (itemId != source) {
                    DorraVoStateEntity.None.INSTANCE
                } else {
                    state.statePlayer
                }
                f.playerState = playerState
                // The field is set before the event is posted, so readers of playerState see the
                // same value the event carries, and postValue lets this run off the main thread.
                f.events.postValue(AlternativeHomeEvent.PlayerStateChanged(playerState))
                Unit

            }

            16 -> {
                val id = p0 as String
                val f: PrivacyPreferencesAdapter = target as PrivacyPreferencesAdapter
                // Hands the selected id to the adapter's listener.
                f.listener.invoke(id)
                Unit
            }
            19 -> {
                val b = p0 as Bundle
                val f: HomeViewModel = target as HomeViewModel
                // The bundle is stored in the home state whether or not it is empty.
                f.homeState.value = HomeState.Tod(b)
                val empty = b.isEmpty
                // An ad is shown only for a non-empty bundle while skipNextAd is false, with
                // ShowAd set before Proceed. Every other path sends only Proceed and resets
                // skipNextAd, including an empty bundle with the flag already set.
                if (!empty && !f.skipNextAd) {
                    f.events.value = HomeEvent.ShowAd
                    f.events.value = HomeEvent.Proceed
                } else {
                    f.events.value = HomeEvent.Proceed
                    f.skipNextAd = false
                }
                Unit

            }
            20 -> {
                val item = p0 as RadioStationEntity
                val f: CalreRioFragment = target as CalreRioFragment
                // The click is reported before navigation starts, so it is sent even if building
                // the entry argument throws below.
                f.viewModel.sendStationClickEvent(
                    "Navegar a Actualidad",
                    "Navegar a Actualidad",
                    null)
                val navController = f.findNavController()
                val entry = SerNewsDetailViewEntry.NewsId(radioStation = item)
                // Put the entry as Parcelable when possible, otherwise as Serializable
                val bundle = Bundle()
                // The check is made on the class, not the instance, so every entry takes the same
                // path.
                if (Parcelable::class.java.isAssignableFrom(SerNewsDetailViewEntry::class.java)) {
                    bundle.putParcelable("entryArg", entry)
                } else {
                    // A type that is neither Parcelable nor Serializable throws here, after the
                    // click event was already sent and before any navigation.
                    if (!Serializable::class.java.isAssignableFrom(SerNewsDetailViewEntry::class.java)) {
                        throw UnsupportedOperationException(SerNewsDetailViewEntry::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    bundle.putSerializable("entryArg", entry as Serializable)
                }
                navController.navigate(R.id.resumeFragment, bundle)
                Unit

            }

            21 -> {
                val it = p0 as List<*>
                val f: MiviRaProgramListViewModel = target as MiviRaProgramListViewModel
                // The cast to a ProgramEntity list is unchecked, so a wrong element type fails
                // only when an element is read. postValue allows a call from any thread.
                f.programState.postValue(MiviRaProgramListState.ProgramState.Loaded(it as List<ProgramEntity>))
                Unit

            }
            else -> {
                // Every method code without its own branch lands here, so the argument must be a
                // list of strings and target a MyAlertsViewModel, or the casts throw.
                val alerts = p0 as List<String>
                val f: MyAlertsViewModel = target as MyAlertsViewModel
                f.alertsTitles.value = alerts
                Unit

            }
        }
    }
}
