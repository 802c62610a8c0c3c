/*
 * Runs one of several fixed actions on the stored object when invoked, selected by the constructor
 * id. Each branch casts the object to the type it expects. Ids 0 to 4 hide a view, republish or
 * supply screen state, choose the splash navigation, or build an ImageView. Every other id builds
 * Koin parameters for a section detail screen. Side-effect branches return Unit, and the others
 * return the object they build.
 */
package app.ui.callbacks

import org.koin.core.parameter.parametersOf
import app.binding.StickyAdBinding
import ads.AdTypeMapper
import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailViewModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailState
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramEntry
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.SectionDetailFragment
import com.nordetor.ser.presentation.screens.player.video.player.VideoPlayerFragment
import com.nordetor.ser.presentation.screens.player.video.player.VideoPlayerState
import com.nordetor.ser.presentation.screens.player.video.player.VideoPlayerViewModel
import com.nordetor.ser.presentation.screens.fakeSplash.FakeSplashViewModel
import com.nordetor.ser.presentation.screens.fakeSplash.FakeSplashTransition
import android.view.View
import android.widget.ImageView

class ViewAction(
    val that: Any,
    id: Int
) : Function0<Any?>
{
    val id: Int

    init {
        this.id = id
    }

    override fun invoke(): Any? {
        val x = that
        when(id)
        {
            0 -> {
                x as StickyAdBinding
                // GONE, unlike INVISIBLE, also frees the container's layout space.
                x.container.visibility = View.GONE
                return Unit
            }
            1 -> {
                x as VideoPlayerFragment
                val vm: VideoPlayerViewModel = x.vm
                // trigger detail view state again
                vm.detailState.value = VideoPlayerState.Detail(vm.currentVideo(), vm.userIdRepository.getUserId())
                return Unit
            }
            2 -> {
                x as FakeSplashViewModel
                FakeSplashViewModel.logMessage("finishSplash checkConnection")
                // A missing "tutorialCalreRio" preference reads as false, so the app then goes to
                // the welcome navigation.
                val tutorial = x.preferenceRepository.dataSource.preferences.getBoolean("tutorialCalreRio", false)
                when(tutorial)
                {
                    true -> {
                        FakeSplashViewModel.logMessage("finishSplash getTutorial home")
                        // postValue is used rather than a direct set, so this branch may run off
                        // the main thread. The event reaches observers later, on the main thread.
                        x.events.postValue(FakeSplashTransition.HomeNavigation)
                    }
                    false -> {
                        FakeSplashViewModel.logMessage("finishSplash getTutorial welcome")
                        x.events.postValue(FakeSplashTransition.WelcomeNavigation)
                    }
                }
                return Unit
            }
            3 -> {
                x as ApsInterstitialActivity
                // The ImageView uses the activity as its context. It is only returned here and is
                // not added to any layout.
                val result = ImageView(x)
                result.setImageDrawable(AdTypeMapper.getDrawable(x, 2131231483))
                return result
            }
            4 -> {
                x as ProgramDetailViewModel
                // When the live value is null, an empty ProgramDetail is returned instead, so
                // callers never get null.
                return x.detailData.value ?: ProgramDetailState.ProgramDetail()
            }
            else -> {
                x as SectionDetailFragment
                // navArgs.value is read on every invoke, so the fragment's arguments must be
                // available by the time this runs.
                val type = (x.navArgs.value).programEntry
                var program: ProgramEntry.Program
                when(type)
                {
                    is ProgramEntry.Program -> {
                        program = type
                        // The parameters are positional, programId first and sectionId second, so
                        // whatever reads them must use that order.
                        return parametersOf(program.programId, program.sectionId)
                    }
                    else -> {
                        // Any programEntry that is not a ProgramEntry.Program throws here instead
                        // of returning parameters.
                        throw NoWhenBranchMatchedException()
                    }
                }

            }
        }
    }

}
