package app.domain.player

import app.analytics.AnalyticsManager
import app.base.Result
import app.base.ScopedViewModel
import app.login.LoginStatus
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import kotlinx.coroutines.channels.ProducerScope
import login.coroutines.UserRepository

class ObserveFavouriteRadioStation(
    val repository: UserRepository,
    val localRepository: AnalyticsManager,
    val isLogged: LoginStatus
) : ScopedViewModel() {

    /**
     * Null until ObserveFavouriteStartLambda runs. It then holds the producer scope given to
     * observeFavouriteStation.
     */
    var resultChannel: ProducerScope<Result<ErrorEntity, RadioStationEntity>>? = null

}
