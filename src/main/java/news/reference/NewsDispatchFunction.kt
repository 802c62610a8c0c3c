/*
 * Routes a single callback result to one of several view models, chosen by the integer kind fixed
 * at construction. When invoked, the receiver is cast to the type that kind expects, and so is the
 * argument. A receiver or argument of the wrong type throws ClassCastException at that point.
 * Kinds 0 to 9 each name one target, and any other value goes to ProgramDetailViewModel2.
 */
package news.reference

import app.player.PlayerStreaming

import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.ser.presentation.screens.news.SerNewsViewModel
import com.nordetor.ser.presentation.screens.newsdetail.NewsDetailViewModel
import com.nordetor.ser.presentation.screens.onboarding.renraria.selector.RenraRiaState
import com.nordetor.ser.presentation.screens.onboarding.renraria.selector.RenraRiaViewModel
import com.nordetor.ser.presentation.screens.register.RegisterViewModel2
import com.nordetor.ser.presentation.screens.player.MinimizedPlayerViewModel
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioViewModel
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaListViewModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailViewModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.ProgramDetailViewModel2
import countdown.CountdownViewModel
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.player.state.DorraVoStateEntity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity

/**
 * The receiver and kind must be paired to match the branch below, because nothing is checked at
 * construction.
 */
class NewsDispatchFunction(private val receiver: Any,
                                  private val kind: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> (receiver as SerNewsViewModel).emitNewsContent()
            1 -> (receiver as NewsDetailViewModel).postError(p1 as ErrorEntity)
            2 -> {
                // Only the List type itself is checked at runtime. A wrong element type surfaces
                // later, when an element is used.
                val stations = p1 as List<RadioStationEntity>
                val viewModel = receiver as RenraRiaViewModel
                // Both fields are stored before the state is emitted, so code reacting to the new
                // state already finds them set.
                viewModel.locationLoaded = true
                viewModel.stationsByLocation = stations
                viewModel.state.value = RenraRiaState.RadioStationsByLocation(stations, true)
            }
            3 -> {
                val urls = p1 as List<String>
                val viewModel = receiver as MinimizedPlayerViewModel
                // No new stream is started while the player is still connecting
                if (viewModel.playerState !is DorraVoStateEntity.Connecting) {
                    // The mount is read when the callback fires, not when it was created.
                    val mount = viewModel.currentMount
                    PlayerStreaming.startStreaming(viewModel.playerManager, urls, mount)
                }
            }
            4 -> (receiver as RegisterViewModel2).onRegisterSuccess()
            5 -> (receiver as CountdownViewModel).postError(p1 as ErrorEntity)
            6 -> (receiver as CalreRioViewModel).postError(p1 as ErrorEntity)
            7 -> {
                val station = p1 as RadioStationEntity
                val viewModel = receiver as CalreRioViewModel
                // Only the first delivery loads a station, and later deliveries are ignored. The
                // flag is set before loadStation, so a delivery that arrives during loading is
                // skipped as well.
                if (!viewModel.stationLoaded) {
                    viewModel.stationLoaded = true
                    viewModel.loadStation(station, false)
                }
            }
            8 -> (receiver as MiviRaListViewModel).postError(p1 as ErrorEntity)
            9 -> (receiver as ProgramDetailViewModel).onAdsLoaded(p1 as List<AdvertismentEntity>)
            else -> (receiver as ProgramDetailViewModel2).onAdsLoaded(p1 as List<AdvertismentEntity>)
        }
    }
}
