package app.ui.actions

import androidx.lifecycle.i
import androidx.lifecycle.l
import android.os.Bundle
import android.view.View
import app.callbacks2.UiEventLambda
import app.download.confirm.ConfirmDownloadDialog
import app.download.confirm.ConfirmDownloadEvent
import carmode.CardModeAction
import com.google.android.gms.internal.firebase_auth_api.t5_2
import com.nordetor.ser.presentation.components.dialog.lowdelaydialog.LowDelayDialogFragment
import com.nordetor.ser.presentation.screens.carMode.PlayerCardModeFragment
import com.nordetor.ser.presentation.screens.home.HomeAction
import com.nordetor.ser.presentation.screens.home.HomeActivity
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailFragment
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailTransition
import com.nordetor.ser.presentation.screens.home.seryo.accountdeletion.activity.AccountDeletedActivity
import com.nordetor.ser.presentation.screens.home.seryo.profile.EditProfileFragment
import com.nordetor.ser.presentation.screens.home.seryo.settings.SettingsAction
import com.nordetor.ser.presentation.screens.home.seryo.settings.SettingsFragment
import com.nordetor.ser.presentation.screens.home.seryo.settings.SettingsViewModel
import com.nordetor.ser.presentation.screens.home.seryo.settings.maxsize.MaximumSizeDialogFragment
import com.nordetor.ser.presentation.screens.newsdetail.SerNewsWebView
import com.nordetor.ser.presentation.screens.onboarding.OnboardingRegisterFragment
import com.nordetor.ser.presentation.screens.onboarding.renraria.radiostationsearch.RadioStationSearchViewEntry
import com.nordetor.ser.presentation.screens.onboarding.renraria.selector.RenraRiaFragment
import com.nordetor.ser.presentation.screens.player.PlayerFragment
import com.nordetor.ser.presentation.screens.player.PlayerState
import com.nordetor.ser.presentation.screens.register.RegisterFragment
import io.didomi.sdk.bm
import io.didomi.sdk.vj
import io.didomi.sdk.x0_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import naming.ScreenNames
import ranges.SeekPositions

/**
 * Shared click listener: [actionId] selects which handler runs on the screen object held in [target].
 */
class ViewClickListener(
    @JvmField val target: Any,
    @JvmField val actionId: Int
) : View.OnClickListener {

    /**
     * Each branch casts target to the type its actionId expects, so a mismatched pair throws
     * ClassCastException. Any id outside 0 to 16 falls to the last branch, which expects an
     * AccountDeletedActivity.
     */
    override fun onClick(view: View) {
        when (actionId) {
            0 -> t5_2.l(target as EditProfileFragment).popBackStack()
            1 -> {
                val fragment = target as SettingsFragment
                val viewModel = fragment.getViewModel()
                val screenName = ScreenNames.nameOf(SettingsViewModel::class)
                viewModel.analyticsManager.trackEvent("emisora", "Cambiar emisora", true, screenName)
                viewModel.events.l(SettingsAction.ChangeStation())
            }
            2 -> (target as MaximumSizeDialogFragment).dismiss()
            3 -> (target as SerNewsWebView).activity?.onBackPressed()
            4 -> {
                val fragment = target as OnboardingRegisterFragment
                // The flag is written and applied before navigating to login.
                val editor = fragment.viewModel.preferencesRepository.preferences.editor
                editor.putBoolean("firstLaunch", true)
                editor.apply()
                fragment.navigateToLogin(false)
            }
            5 -> {
                val fragment = target as RenraRiaFragment
                // The click event is sent before navigation. The search entry carries the
                // fragment's origin and the selected station under "entryArg".
                fragment.getViewModel().sendClickEvent("buscar_emisora", "selector_de_emisoras", true)
                val viewModel = fragment.getViewModel()
                val origin = fragment.origin
                val originScreen = fragment.originScreen
                val station = viewModel.selectedStation
                val entry = RadioStationSearchViewEntry.FavoriteStations(origin, station, originScreen)
                val navController = t5_2.l(fragment)
                val bundle = Bundle()
                bundle.putParcelable("entryArg", entry)
                navController.navigate(2131361865, bundle)
            }
            6 -> {
                val viewModel = (target as PlayerFragment).getViewModel()
                val progress = viewModel.progress.d()
                // With no progress the rewind starts from 0. For example, a position of 10000
                // gives 10000 - 15000 = -5000, which is passed to SeekPositions.limit along with
                // the duration.
                val position = progress?.position ?: 0L
                val seekHandler = viewModel.seekHandler
                // Player info must be present and be a SetPlayerInfo, or this click throws.
                val playerInfo = viewModel.playerInfo.d()!!
                // Rewinds 15 seconds
                seekHandler.seekTo(
                    SeekPositions.limit(position - 15000, (playerInfo as PlayerState.SetPlayerInfo).duration.toLong())
                )
            }
            7 -> {
                val viewModel = (target as PlayerCardModeFragment).getViewModel()
                viewModel.events.l(CardModeAction.Close)
            }
            8 -> {
                val viewModel = (target as ConfirmDownloadDialog).viewModel
                val isDownloaded = viewModel.isDownloaded
                val audio = viewModel.audio
                // A downloaded item is only deleted. Otherwise the audio and the player item are
                // saved independently, each only when non-null. Dismiss is sent in every case
                // without waiting for the IO work.
                if (isDownloaded) {
                    if (audio != null) {
                        val downloadRemover = viewModel.downloadRemover
                        downloadRemover.launch(Dispatchers.IO) { downloadRemover.deleteAudio(audio) }
                    }
                } else {
                    if (audio != null) {
                        val downloader = viewModel.downloader
                        downloader.launch(Dispatchers.IO) { downloader.saveAudio(audio) }
                    }
                    val playerItem = viewModel.playerItem
                    if (playerItem != null) {
                        val downloader = viewModel.downloader
                        downloader.launch(Dispatchers.IO) { downloader.savePlayerItem(playerItem) }
                    }
                }
                viewModel.events.l(ConfirmDownloadEvent.Dismiss)
            }
            9 -> {
                val fragment = target as RegisterFragment
                val activity = fragment.activity
                val callback = UiEventLambda(fragment, 8)
                fragment.googleSignIn.signIn(activity, callback)
                fragment.getViewModel().sendRegisterEvent("inicio registro", "google", true)
            }
            10 -> bm.x0(target as bm, view)
            11 -> io.didomi.sdk.notice.ctv.a_2.y0(target as io.didomi.sdk.notice.ctv.a_2, view)
            12 -> vj.e(target as Ig.a_2, view)
            13 -> x0_2.n(target as x0_2, view)
            14 -> {
                val viewModel = (target as HomeActivity).getHomeViewModel()
                viewModel.sendNavigationEvent("Por intereses", "Boletines", "", true)
                viewModel.events.l(HomeAction.OpenNewsletters)
            }
            15 -> {
                val viewModel = (target as LowDelayDialogFragment).viewModel
                // The delay rises by one only while it is below maxDelay. With maxDelay 5 and
                // delay 5, nothing changes and no update is emitted. The same state object is
                // changed in place and re-emitted.
                if (viewModel.delayState.delay < viewModel.maxDelay) {
                    viewModel.delayState.delay = viewModel.delayState.delay + 1
                    viewModel.delayUpdates.l(viewModel.delayState)
                }
            }
            16 -> {
                val viewModel = (target as ProgramDetailFragment).viewModel
                // A missing description becomes empty strings, so Participate always receives
                // non-null values.
                val whatsApp = viewModel.descriptionProgram?.whatsapp ?: ""
                val eMail = viewModel.descriptionProgram?.email ?: ""
                viewModel.events.l(ProgramDetailTransition.Participate(whatsApp, eMail))
            }
            else -> (target as AccountDeletedActivity).goToLogin()
        }
    }
}
