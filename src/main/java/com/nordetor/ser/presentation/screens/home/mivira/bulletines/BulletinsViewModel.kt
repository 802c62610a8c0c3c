package com.nordetor.ser.presentation.screens.home.mivira.bulletines

import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks2.CallbackAdapter
import app.callbacks2.CallbackDispatcher
import app.callbacks2.DispatchingCallback
import app.cover.loader.GetBulletins
import app.cover.loader.ResultForwarder
import app.domain.player.GetCurrentRadioStation
import app.player.PlaybackPauser
import app.player.StatePlayerViewModel
import app.presentation.register.BaseViewModel
import com.nordetor.dorravo.entities.state.SERStateEntity
import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.ser.presentation.entities.bulletin.BulletinEntity
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import kotlinx.coroutines.launch
import ads2.AdsRepository
import ads2.BulletinAdsCollector
import kotlinx.coroutines.flow.callbackFlow
import result.Result

/**
 * View model of the daily bulletins: the bulletins of the user's station (loaded once the current
 * station is known), the player's play and pause of them, and the screen's analytics.
 */
class BulletinsViewModel(
    val getBulletins: GetBulletins,
    /** Pauses the player; its player plays the bulletins' queue. */
    val playerManager: PlaybackPauser,
    val getCurrentRadioStation: GetCurrentRadioStation,
    val playerObserver: StatePlayerViewModel,
    val analyticsManager: AnalyticsManager,
    val adsRepository: AdsRepository
) : BaseViewModel<BulletinState, BulletinEvent>(analyticsManager) {

    val bulletinesLiveData = MutableLiveData<BulletinState>()
    val playState = MutableLiveData<BulletinState>()
    val pauseState = MutableLiveData<BulletinState>()

    /** The listed bulletins, shared with the screen's list. */
    var bulletines: MutableList<BulletinEntity> = mutableListOf()

    /** The user's current station, whose bulletins are listed. */
    var superFav = RadioStationEntity()

    init {
        observables.add(bulletinesLiveData)
        observables.add(playState)
        observables.add(pauseState)
    }

    /** Loads the current station, then its bulletins; either failing posts BulletinesFailure. */
    @Suppress("UNCHECKED_CAST")
    fun loadBulletins() {
        getCurrentRadioStation(
            failure() as (ErrorEntity) -> Unit,
            CallbackDispatcher(1, this, BulletinsViewModel::class.java, "onBulletinsLoadSuccess",
                "onBulletinsLoadSuccess(Lcom/nordetor/serdata/entities/radioStation/RadioStationEntity;)V", 0, 14)
                as (RadioStationEntity) -> Unit
        )
    }

    /** Follows the player: its state is posted as PlayState or PauseState by title. */
    @Suppress("UNCHECKED_CAST")
    fun observePlayer() {
        playerObserver.observeState(DispatchingCallback(this, 15) as (SERStateEntity) -> Unit)
    }

    private fun failure() = CallbackAdapter(1, this, BulletinsViewModel::class.java, "failure",
        "failure(Lcom/nordetor/serdata/entities/ErrorEntity;)V", 0, 16)

    fun trackEvent(name: String, data: String, screenKey: String, value: Boolean) {
        analyticsManager.trackButtonClick(name, data, value, screenKey)
    }

    fun sendEvent(name: String, data: String, screenKey: String, value: Boolean) {
        analyticsManager.trackButtonClick(name, data, value, screenKey)
    }

    companion object {
        /** The current station is known: its bulletins are fetched and listed. */
        @JvmStatic
        fun onBulletinsLoadSuccess(viewModel: BulletinsViewModel, station: RadioStationEntity) {
            viewModel.superFav = station
            viewModel.viewModelScope.launch {
                viewModel.getBulletins.miviRaRepository.getBulletins(station.id).collect(
                    ResultForwarder(viewModel.failure()) { list ->
                        @Suppress("UNCHECKED_CAST")
                        viewModel.bulletines = (list as List<BulletinEntity>).toMutableList()
                        viewModel.bulletinesLiveData.value = BulletinState.Bulletines(viewModel.bulletines, AdvertismentEntity())
                    }
                )
                // The list's ad slots (settings/ads/bulletins) go in at their positions, their
                // "[EMISORA]" the station's; the rows play no part in the bulletins' queue.
                callbackFlow { BulletinAdsCollector(DispatchingCallback({ }, 9), viewModel.adsRepository)(this) }.collect { ads ->
                    if (ads !is Result.SuccessState) return@collect
                    val list = viewModel.bulletines.filter { it.type != "advertisment" }.toMutableList()
                    ads.data.forEach { ad ->
                        if (ad.position <= list.size) list.add(ad.position, BulletinEntity(type = "advertisment", adType = ad.type,
                            adUnit = ad.android.replace("[EMISORA]", station.normalizedName), size = ad.size, pbskey = ad.pbskey))
                    }
                    viewModel.bulletines = list
                    viewModel.bulletinesLiveData.value = BulletinState.Bulletines(list, ads.data.firstOrNull() ?: AdvertismentEntity())
                }
            }
        }
    }
}
