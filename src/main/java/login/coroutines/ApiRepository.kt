package login.coroutines

import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.live.LiveDataEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import remote.RemoteDataSourceImpl
import result.Result

/**
 * Live data of the stations: one result per request, a failed call giving ErrorState(Unknown).
 */
class ApiRepository(private val remoteDataSource: RemoteDataSourceImpl) {

    /** The live entries of radioStationId at the time prod (null: now, as the backend decides). */
    fun getLiveData(radioStationId: String, prod: String?): Flow<Result<List<LiveDataEntity>>> =
        flow<Result<List<LiveDataEntity>>> {
            emit(Result.SuccessState(remoteDataSource.getLiveData(radioStationId, prod)))
        }.catch { emit(Result.ErrorState(ErrorEntity.Unknown)) }
            .flowOn(Dispatchers.IO)
}
