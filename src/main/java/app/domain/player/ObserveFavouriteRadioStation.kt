package app.domain.player

import analytics.AnalyticsManager
import app.base.ScopedViewModel
import login.LoginStatus
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import kotlinx.coroutines.channels.ProducerScope
import login.coroutines.UserRepository
import result.Result

class ObserveFavouriteRadioStation(
    val repository: UserRepository,
    val localRepository: AnalyticsManager,
    val isLogged: LoginStatus
) : ScopedViewModel() {

    /**
     * Null until ObserveFavouriteStartLambda runs. It then holds the producer scope given to
     * observeFavouriteStation.
     */
    var resultChannel: ProducerScope<Result<RadioStationEntity>>? = null

    /**
     * Follows the user's favourite station: every result goes to onError or onSuccess until the
     * scope is cancelled.
     */
    fun execute(onError: (ErrorEntity) -> Unit, onSuccess: (RadioStationEntity) -> Unit) {
        launchWithContext(block = ObserveFavouriteStartLambda(this, onError, onSuccess))
    }

}
