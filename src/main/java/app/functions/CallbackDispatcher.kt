/*
 * Routes one argument to one of several receivers, chosen by the integer kind fixed at
 * construction. Each branch casts both the stored target and the argument to the types that kind
 * expects. It then updates LiveData, completes a deferred, stops a service, scrolls and highlights
 * a list, or runs an audio use case. Whoever builds the dispatcher must pair kind with a matching
 * target and argument type, because a mismatch throws ClassCastException only when invoke runs.
 */
package app.functions

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.binding.CalreRioLayoutBinding
import app.calrerio.ScrollRequest
import result.Result
import auth.signin.SignInResult
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.components.dialog.botomSheetDialog.BottomSheetDialogState
import com.nordetor.ser.presentation.components.dialog.botomSheetDialog.BottomSheetDialogViewModel
import com.nordetor.ser.presentation.screens.download.sizewarning.SizeWarningState
import com.nordetor.ser.presentation.screens.download.sizewarning.SizeWarningViewModel
import com.nordetor.ser.presentation.screens.home.HomeEvent
import com.nordetor.ser.presentation.screens.home.HomeState
import com.nordetor.ser.presentation.screens.home.HomeViewModel
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioFragment
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailFragment
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramEntry
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.SectionDetailFragment
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.getViewModel
import com.nordetor.ser.presentation.screens.home.seryo.myalerts.MyAlertsViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.MyContentFragment
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.MyContentViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections.SectionModel
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.MyPlaylistState
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.MyPlaylistViewModel
import com.nordetor.ser.presentation.screens.login.LoginFragment
import com.nordetor.ser.presentation.screens.player.PlayerState
import com.nordetor.ser.presentation.screens.player.PlayerViewModel
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import com.nordetor.dorravo.entities.state.DorraVoStateEntity
import com.nordetor.dorravo.entities.state.SERStateEntity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import com.nordetor.dorravo.service.DorraVoService
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Both fields are exposed as plain JVM fields. Any kind other than 5, 6, 9, 13, 14, 15 or 17 falls
 * through to the alerts branch at the end, so an unlisted kind expects a MyAlertsViewModel target.
 */
public class CallbackDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            5 -> {
                val dataLoaded = p1 as MyPlaylistState.DataLoaded
                (target as MyPlaylistViewModel).stateLiveData.value = dataLoaded
            }

            6 -> {
                // The error is cast but never read. Completing with an empty list lets any
                // coroutine awaiting the deferred resume with no items; if the deferred was
                // already completed, complete returns false and changes nothing.
                p1 as ErrorEntity
                (target as CompletableDeferred<List<Any?>>).complete(emptyList())
            }

            9 -> {
                val stop = p1 as Boolean?
                val dorraVoService = target as DorraVoService
                // A null or false value leaves the service running. After stopping, the stop
                // signal is reset to false with postValue, which delivers the change
                // asynchronously on the main thread.
                if (stop == true) {
                    dorraVoService.stop()
                    dorraVoService.getEvents().stopSignal.postValue(false)
                }
            }

            13 -> {
                val msg = p1 as String
                val bVar = target as BottomSheetDialogViewModel
                bVar.geoMessageLiveData.value = BottomSheetDialogState.GeoMessage(msg)
            }

            14 -> {
                val bundle = p1 as Bundle
                val bVar = target as HomeViewModel
                bVar.homeState.value = HomeState.Cue(bundle)
                // A non-empty bundle sets ShowCue and then Start on the same LiveData, while an
                // empty one sets only Start. Each setValue reaches active observers at once, but
                // an observer that becomes active later sees only Start.
                if (!bundle.isEmpty) {
                    bVar.events.value = HomeEvent.ShowCue
                    bVar.events.value = HomeEvent.Start
                } else {
                    bVar.events.value = HomeEvent.Start
                }
            }

            15 -> {
                val request = p1 as ScrollRequest
                val calreRioFragment = target as CalreRioFragment
                // The value 8 passed to setVisibility is View.GONE. findViewById returns only the
                // first matching view in the recycler's tree, so at most one progress bar and one
                // play button are hidden.
                val binding = calreRioFragment.binding as CalreRioLayoutBinding?
                binding?.recyclerView?.findViewById<SeekBar>(R.id.itemPodcastProgress)?.setVisibility(8)
                val binding2 = calreRioFragment.binding as CalreRioLayoutBinding?
                binding2?.recyclerView?.findViewById<View>(R.id.itemPlay)?.setVisibility(8)
                // A position of -1 means only the hiding above happens, with no scroll and no
                // highlight.
                if (request.position != -1) {
                    val layoutId = request.layoutId
                    // Any layout other than the live or seryouyou layouts scrolls to the first
                    // Live model, while those two layouts scroll to the first SerTellsYou model.
                    // The fallback to 0 applies only when the binding or its adapter elements are
                    // null.
                    if (layoutId != R.layout.view_calrerio_live && layoutId != R.layout.view_calrerio_seryouyou) {
                        val binding3 = calreRioFragment.binding as CalreRioLayoutBinding?
                        val index = binding3?.recyclerView?.adapterElements?.indexOfFirst { model: CalreRioRecyclerModel? -> model is CalreRioRecyclerModel.Live }
                        val binding4 = calreRioFragment.binding as CalreRioLayoutBinding?
                        binding4?.recyclerView?.scrollToPosition(index ?: 0)
                    } else {
                        val binding5 = calreRioFragment.binding as CalreRioLayoutBinding?
                        val index2 = binding5?.recyclerView?.adapterElements?.indexOfFirst { model: CalreRioRecyclerModel? -> model is CalreRioRecyclerModel.SerTellsYou }
                        val binding6 = calreRioFragment.binding as CalreRioLayoutBinding?
                        binding6?.recyclerView?.scrollToPosition(index2 ?: 0)
                    }
                    // Highlighting runs in the view lifecycle scope, so it is cancelled if the
                    // fragment's view is destroyed before it runs.
                    calreRioFragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        calreRioFragment.highlightItem(request)
                    }
                }
            }

            17 -> {
                val lastProgramDomainEntity = p1 as DetailDomainEntity.LastProgramDomainEntity
                val sectionDetailFragment = target as SectionDetailFragment
                val viewModel = sectionDetailFragment.getViewModel()
                // The last-program entity is turned into an AudioEntity, which is then handed to
                // the view model's audio use case.
                val createAudioEntity: AudioEntity = DetailDomainEntity.LastProgramDomainEntity.build(lastProgramDomainEntity)
                viewModel.audioUseCase.value.execute(createAudioEntity)
            }

            else -> {
                val result = p1 as Result<*>
                val alertsViewModel = target as MyAlertsViewModel
                // Only ErrorState and SuccessState are handled, so any other Result subtype
                // changes nothing. On error the notifications are cleared to null before
                // rebuilding, so alerts are rebuilt without section data. On success the data is
                // cast unchecked to a list.
                when (result) {
                    is Result.ErrorState -> {
                        alertsViewModel.sectionNotifications = null
                        alertsViewModel.buildAndPostAlerts()
                    }

                    is Result.SuccessState -> {
                        alertsViewModel.sectionNotifications = result.data as List<Nothing>
                        alertsViewModel.buildAndPostAlerts()
                    }
                }
            }
        }
        // Every branch ends here, so callers always receive Unit whichever kind ran.
        return Unit
    }
}
