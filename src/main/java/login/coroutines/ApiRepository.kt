package login.coroutines

import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.live.LiveDataEntity
import com.nordetor.serdata.entities.live.LiveSignalMountsEntity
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

    /** The live signal of the station radioStationId: one result per request. */
    fun radioStream(radioStationId: String): Flow<Result<LiveSignalMountsEntity>> =
        flow<Result<LiveSignalMountsEntity>> {
            emit(Result.SuccessState(remoteDataSource.getLiveSignal(radioStationId, null)))
        }.catch { emit(Result.ErrorState(ErrorEntity.Unknown)) }
            .flowOn(Dispatchers.IO)

    /** The signal of the programme programScheduleId on the alternative signal: one result. */
    fun alternativeStream(programScheduleId: String): Flow<Result<LiveSignalMountsEntity>> =
        flow<Result<LiveSignalMountsEntity>> {
            emit(Result.SuccessState(remoteDataSource.getLiveSignal(null, programScheduleId)))
        }.catch { emit(Result.ErrorState(ErrorEntity.Unknown)) }
            .flowOn(Dispatchers.IO)
}
