package login.coroutines

import app.userpreferences.UserPreferencesRepository
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import result.Result
import retrofit2.Retrofit

/**
 * The radio stations and the user's current station: the list comes from the app's backend and is
 * kept until refresh(); the current station is the user's stored one.
 */
class UserRepository(private val apiProvider: () -> RadioStationsApi) {

    constructor() : this({
        GlobalContext.get().get<Retrofit>(named("ser_retrofit")).create(RadioStationsApi::class.java)
    })

    private val api by lazy { apiProvider() }

    @Volatile
    private var cachedStations: List<RadioStationEntity>? = null

    private val producers = mutableListOf<ProducerScope<Result<RadioStationEntity>>>()

    private suspend fun stations(): List<RadioStationEntity> =
        cachedStations ?: api.getRadioStations().also { cachedStations = it }

    private fun <T> resultFlow(block: suspend () -> T): Flow<Result<T>> =
        flow<Result<T>> { emit(Result.SuccessState(block())) }
            .catch { emit(Result.ErrorState(ErrorEntity.Unknown)) }
            .flowOn(Dispatchers.IO)

    fun getAllRadioStations(): Flow<Result<List<RadioStationEntity>>> = resultFlow { stations() }

    fun getRadioStations(): Flow<Result<List<RadioStationEntity>>> = resultFlow { stations() }

    fun fetchStations(latitude: String, longitude: String): Flow<Result<List<RadioStationEntity>>> =
        resultFlow { api.getRadioStationsByLocation(latitude, longitude) }

    /**
     * The list's entry of the user's stored station (the user document's), or
     * NoRadioStationInFirestore when none is stored.
     */
    fun getCurrentRadioStation(): Flow<Result<RadioStationEntity>> =
        flow<Result<RadioStationEntity>> { emit(currentStationResult()) }
            .catch { emit(Result.ErrorState(ErrorEntity.Unknown)) }
            .flowOn(Dispatchers.IO)

    private suspend fun currentStationResult(): Result<RadioStationEntity> {
        val stored = GlobalContext.get().get<UserPreferencesRepository>()
            .getCurrentRadioStation(GlobalContext.get().get<UserPreferences>().getUserId()).first()
        val id = (stored as? Result.SuccessState)?.data?.id
        return stations().firstOrNull { it.id == id }?.let { Result.SuccessState(it) }
            ?: Result.ErrorState(ErrorEntity.NoRadioStationInFirestore)
    }

    /**
     * Hands the producer to onProducer (so the caller can close it) and sends the current station.
     */
    fun observeUser(onProducer: (ProducerScope<Result<RadioStationEntity>>) -> Unit): Flow<Result<RadioStationEntity>> =
        observe(onProducer)

    fun observeFavouriteStation(onProducer: (ProducerScope<Result<RadioStationEntity>>) -> Unit): Flow<Result<RadioStationEntity>> =
        observe(onProducer)

    private fun observe(onProducer: (ProducerScope<Result<RadioStationEntity>>) -> Unit): Flow<Result<RadioStationEntity>> =
        callbackFlow {
            onProducer(this)
            synchronized(producers) { producers.add(this) }
            val result = try {
                currentStationResult()
            } catch (e: Exception) {
                Result.ErrorState(ErrorEntity.Unknown)
            }
            trySend(result)
            awaitClose { synchronized(producers) { producers.remove(this) } }
        }.flowOn(Dispatchers.IO)

    /** Drops the kept list, so the next read asks the backend again. */
    fun refresh() {
        cachedStations = null
    }

    /** Closes every open observation. */
    fun release() {
        val open = synchronized(producers) { producers.toList().also { producers.clear() } }
        open.forEach { it.channel.close() }
    }
}
