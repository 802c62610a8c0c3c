/*
 * Holds LiveData for the radio station list, the current station, a title and a subtitle, and
 * injects three use cases lazily through Koin. The injections resolve only on first access and
 * without locking. Every LiveData here starts with no value until something posts to it.
 */
package app.radio

import androidx.lifecycle.MutableLiveData
import app.domain.player.GetCurrentRadioStation
import app.livedata.GetRadioStationsUseCase
import app.livedata.UpdateCurrentRadioStationUseCase
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RadioStationViewModel : KoinComponent {
    private val firstRepository by inject<GetRadioStationsUseCase>(mode = LazyThreadSafetyMode.NONE)
    private val secondRepository:  UpdateCurrentRadioStationUseCase by inject(mode = LazyThreadSafetyMode.NONE)
    private val thirdRepository: GetCurrentRadioStation by inject(mode = LazyThreadSafetyMode.NONE)

    val radioStations  = MutableLiveData<List<RadioStationEntity>>()

    val currentStation = MutableLiveData<RadioStationEntity>()

    /**
     * Title and subtitle are var, so the holder itself can be swapped; observers attached to the
     * old instance would not see values set on the new one.
     */
    var title: MutableLiveData<String> = MutableLiveData()
    var subtitle: MutableLiveData<String> = MutableLiveData()
}
