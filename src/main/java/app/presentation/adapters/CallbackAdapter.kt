package app.presentation.adapters

import androidx.lifecycle.i
import androidx.lifecycle.viewModelScope

import com.nordetor.ser.common.entities.programDetail.CrossPodcastParametersEntity
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioEvent
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioViewModel
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.MyPlaylistViewModel
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.items.MyPlaylistAudioModel
import com.nordetor.serdata.entities.radioStation.RadioStationEntity

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.launch

/**
 * kind 0 fills a playlist audio and saves it, kind 1 calls owner with an empty list, and any other
 * kind handles a station change.
 */
class CallbackAdapter(val kind: Int, val target: Any?, val owner: Any?) :
    (Any?) -> Any? {
    override fun invoke(message: Any?): Any? {
        if (kind == 0) {
            val programs = message as List<CrossPodcastParametersEntity>
            target as MyPlaylistAudioModel
            owner as MyPlaylistViewModel
            // Only the first program is used, and an empty list throws.
            target.collection = programs[0].id
            target.pbskey = programs[0].m2Account.name
            val callback = PlaylistAudioCallback(0, target, owner)
            val forkJoin = owner.sessionManager.userId()
            // The save runs in the view model's scope for the current user, with the callback for
            // the result.
            owner.viewModelScope.launch(
                block = PlaylistAudioSaveTask(
                    owner,
                    forkJoin,
                    target,
                    callback,
                    null
                )
            )
            return Unit
        }
        if (kind == 1) {
            // Here owner is itself a callback, and message is ignored.
            owner as (Any?) -> Any?

            owner.invoke(emptyList<Any?>())
            return Unit
        }

        message as RadioStationEntity?
        target as Ref.BooleanRef
        owner as CalreRioViewModel

        // Nothing happens for a null station or once the shared flag is set.
        if (message != null && !target.element) {
            val currentListRadioStations = mutableListOf<RadioStationEntity>()

            // A copy of the station is selected, so later changes to message don't reach it.
            val currentRadioStation = RadioStationEntity(
                message.id,
                message.name,
                message.frequency,
                message.normalizedName,
                message.isSelected
            )

            owner.selectStation(currentRadioStation, false)
            owner.stationUpdater.value.update(currentRadioStation)

            val listAvailableRadios = owner.availableStations

            if (listAvailableRadios.isNotEmpty()) {
                currentListRadioStations.add(currentRadioStation)
                listAvailableRadios.forEach {
                    if (it.id != currentRadioStation.id)
                        currentListRadioStations.add(
                            RadioStationEntity(
                                it.id, it.name, it.frequency, it.normalizedName, false
                            )
                        )
                }
            }

            owner.events.i(CalreRioEvent.StationChanged)
        }
        return Unit
    }
}
