/*
 * Works like UiEventLambda with a different set of cases. It forwards one callback argument to a
 * handler picked by caseIndex and casts both target and argument to that case's types. Its else
 * branch, taken by any index other than 0, 5, 7, 8 or 12, updates a DetailDownloadHolder from a
 * download-progress entity. That branch shows one of three indicator layouts and then refreshes
 * the progress view.
 */
package app.callbacks2

import kotlinx.coroutines.channels.ProducerScope
import dialogs.showDialog
import android.view.View
import androidx.lifecycle.viewModelScope
import app.presentation.base.BaseFragment
import app.privacy.ItemDescriptionDialog
import app.calrerio.CalreRioCardPositionHandler
import com.nordetor.base.presentation.BaseState
import com.nordetor.ser.common.entities.DownloadProgressEntity
import com.nordetor.ser.common.entities.programDetail.CrossPodcastParametersEntity
import com.nordetor.ser.presentation.entities.CoverAudioCardVO
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.MyContentEvents
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.MyContentFragment
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.MyContentViewModel2
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.podcast.OriginalPodcastModel
import com.nordetor.ser.presentation.screens.home.seryo.settings.SettingsState
import com.nordetor.ser.presentation.screens.home.seryo.settings.SettingsViewModel
import com.nordetor.ser.presentation.screens.register.PrivacyPreferencesFragment
import com.nordetor.serdata.entities.network.NetworkStatus
import com.nordetor.dorravo.entities.state.SERStateEntity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import com.nordetor.dorravo.service.DorraVoService
import detail.adapter.DetailDownloadHolder
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Each instance binds one receiver to one case index, and the pair must match the casts in invoke.
 */
class UiEventLambdaAlt(
    private val target: Any?,
    private val caseIndex: Int
) : (Any?) -> Any {

    /**
     * Case 8 and the else branch accept a null argument. The other cases throw on null.
     */
    override fun invoke(p1: Any?): Any {
        when (caseIndex) {
            0 -> {
                val model = p1 as OriginalPodcastModel
                val fragment = target as MyContentFragment
                fragment.viewModel.onPodcastClicked(model)
            }
            5 -> (target as SettingsViewModel).confirmBeforeDownloadLiveData.setValue(SettingsState.ConfirmBeforeDownload(p1 as Boolean))
            // The fragment re-renders with whatever state object arrives, with no filtering.
            7 -> (target as BaseFragment<BaseState, *>).renderState(p1 as BaseState)
            8 -> {
                val status = p1 as NetworkStatus?
                val service = target as DorraVoService
                // A null status is not equal to NONE, so it is reported as connected. Only
                // NetworkStatus.NONE produces "Sin conexión".
                service.connectionStatus = if (status != NetworkStatus.NONE) "Conectado" else "Sin conexión"
            }
            // Descriptor builder block that adds no elements.
            12 -> Unit
            else -> {
                // A null entity leaves every view unchanged.
                val entity = p1 as DownloadProgressEntity?
                val holder = target as DetailDownloadHolder
                if (entity != null) {
                    val status = entity.status
                    val binding = holder.binding
                    // Switches on the download status ordinal
                    when (status.ordinal) {
                        // Ordinals 1 and 8 show only the progress bar, ordinal 2 shows only the
                        // completed icon, and any other ordinal shows only the download icon. The
                        // progress bar uses INVISIBLE rather than GONE, so it keeps its layout
                        // space.
                        1, 8 -> {
                            binding.downloadProgress.visibility = View.VISIBLE
                            binding.downloadIcon.visibility = View.GONE
                            binding.completedIcon.visibility = View.GONE
                        }
                        2 -> {
                            binding.downloadProgress.visibility = View.INVISIBLE
                            binding.downloadIcon.visibility = View.GONE
                            binding.completedIcon.visibility = View.VISIBLE
                        }
                        else -> {
                            binding.downloadProgress.visibility = View.INVISIBLE
                            binding.downloadIcon.visibility = View.VISIBLE
                            binding.completedIcon.visibility = View.GONE
                        }
                    }
                    // This runs for every non-null entity, whichever layout was chosen above.
                    binding.downloadProgress.update(entity.progress, entity.status)
                }
            }
        }
        return Unit
    }
}
