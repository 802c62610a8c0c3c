package remote

import com.nordetor.serdata.entities.live.LiveDataEntity
import com.nordetor.serdata.entities.live.LiveSignalMountsEntity
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import retrofit2.Retrofit

/**
 * The backend calls behind ApiRepository. Built without arguments (as the DI tables do), it makes
 * its API from the "ser_retrofit" instance on first use.
 */
class RemoteDataSourceImpl(private val apiProvider: () -> LiveDataApi) {

    constructor() : this({
        GlobalContext.get().get<Retrofit>(named("ser_retrofit")).create(LiveDataApi::class.java)
    })

    private val api by lazy { apiProvider() }

    suspend fun getLiveData(radioStationId: String, date: String?): List<LiveDataEntity> =
        api.getLiveData(radioStationId, date)

    suspend fun getLiveSignal(radioStationId: String?, programScheduleId: String?): LiveSignalMountsEntity =
        api.getLiveSignal(radioStationId, programScheduleId)
}
