/*
 * Produces one of several values or side effects on demand, chosen by an integer case. Results
 * come from r_2.v applied to a podcast list, a news entity, or audio and player items; from a
 * descriptor hash; or from view-model states with defaults. Two cases only act: one makes a sticky
 * ad container visible, the other posts an unsubscribe products event. Those side-effect cases
 * return Unit so every branch still yields a value.
 */
package app.home.audio


import adbinding.StickyAdBinding
import android.view.View
import audiooptions.AudioOptionsDialog
import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaListState
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaListViewModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.ProgramDetailViewModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.SectionDetailState
import com.nordetor.ser.presentation.screens.home.seryo.accountdeletion.UnsubscribeFragment
import com.nordetor.ser.presentation.screens.home.seryo.accountdeletion.UnsubscribeTransition
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.PodcastListFragment
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.PodcastListViewEntry
import com.nordetor.ser.presentation.screens.newsdetail.SerNewsDetailFragment
import com.nordetor.serdata.entities.player.DorraVoItemEntity
import descriptors.DescriptorImpl
import hashing.DescriptorHashing
import newsdetail.NewsDetailArgs

/**
 * Supplier shared by several lazy values and callbacks; [caseIndex] selects the work done with [target].
 */
class DeferredAction(val target: Any?, val caseIndex: Int) : () -> Any? {
    override fun invoke(): Any? = when (caseIndex) {
        0 -> {
            target as PodcastListFragment
            // viewEntry.value must hold a PodcastList; any other entry type or a null value throws
            // before r_2.v is called.
            kotlin.jvm.internal.r_2.v(target.viewEntry.value as PodcastListViewEntry.PodcastList)
        }
        1 -> {
            (target as StickyAdBinding).adContainer.visibility = View.VISIBLE
            Unit
        }
        2 -> {
            target as SerNewsDetailFragment
            // args.value must be NewsDetailArgs, and only its entity is handed on.
            kotlin.jvm.internal.r_2.v((target.args.value as NewsDetailArgs).entity)
        }
        3 -> {
            target as AudioOptionsDialog
            // isDelete is read first, so a null or non-Boolean flag throws before the audio and
            // player item casts; all three values must be present for this case.
            val isDelete = target.isDelete.value as Boolean
            kotlin.jvm.internal.r_2.v(
                target.audio.value as AudioEntity,
                target.playerItem.value as DorraVoItemEntity,
                isDelete,
            )
        }
        4 -> {
            target as DescriptorImpl
            // Each invoke recomputes the hash from the descriptor and its type parameter
            // descriptors; nothing is cached here.
            DescriptorHashing.hashCodeOf(target, target.typeParameterDescriptors)
        }
        // With no value yet, a fresh InitialState with both fields null is returned; nothing is
        // written back, so every later call without a value builds another default.
        5 -> {
            (target as MiviRaListViewModel).initialStateLiveData.value
                ?: MiviRaListState.InitialState(null, null)
        }
        // Falls back to ProgramUpdate(0) when no program update has been posted.
        6 -> {
            (target as ProgramDetailViewModel).programUpdateLiveData.value
                ?: SectionDetailState.ProgramUpdate(0)
        }
        else -> {
            (target as UnsubscribeFragment).viewModel.events.setValue(
                UnsubscribeTransition.OpenProducts("https://accounts.example/presentacion"),
            )
            // Unit is returned after posting so this side-effect branch still fits the supplier's
            // Any? result.
            Unit
        }
    }
}
