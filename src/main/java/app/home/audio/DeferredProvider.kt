/*
 * Supplies a value on demand from a target chosen by an integer case. The values are a navigation
 * argument, view-model states with defaults, a bundle flag, a kotlin.Unit object descriptor, a
 * list copy of an array, or a new top message view; one case instead shows the privacy policy
 * dialog. Nothing is cached, so each invoke recomputes its value or repeats its effect.
 */
package app.home.audio

import actions.DescriptorBuilderAction
import app.privacy.PrivacyPolicyDialog
import audiooptions.AudioOptionsDialog
import com.nordetor.ser.presentation.components.topMessageComponent.CustomMessageTop
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.ProgramDetailViewModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.SectionDetailState
import com.nordetor.ser.presentation.screens.home.seryo.accountdeletion.UnsubscribeFragment
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.PodcastListFragment
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.PodcastListViewEntry
import com.nordetor.ser.presentation.screens.login.NewPasswordState
import com.nordetor.ser.presentation.screens.login.NewPasswordViewModel
import com.nordetor.ser.presentation.screens.register.PrivacyPreferencesFragment
import descriptors.Descriptor
import descriptors.DescriptorBuilder
import descriptors.DescriptorKind
import dialogs.showDialog
import serializers.SingletonSerializer

/**
 * Value supplier shared by several lazy values; [caseIndex] selects what is produced from [target].
 */
class DeferredProvider(val target: Any?, val caseIndex: Int) : () -> Any? {
    override fun invoke(): Any? = when (caseIndex) {
        // Two casts apply: args.value must be PodcastListFragmentArgs, and its entryArg must be a
        // PodcastList; either mismatch throws.
        0 -> ((target as PodcastListFragment).args.value as PodcastListFragmentArgs).entryArg
            as PodcastListViewEntry.PodcastList
        // Falls back to Validation(0) when no validation state is present.
        1 -> (target as NewPasswordViewModel).validationLiveData.value
            ?: NewPasswordState.Validation(0)
        // A missing arguments bundle yields false, and getBoolean also returns false when the
        // "delete" key is absent.
        2 -> (target as AudioOptionsDialog).arguments?.getBoolean("delete") ?: false
        // Shows the dialog under the "privacyPolicy" tag each time it is invoked.
        3 -> {
            (target as PrivacyPreferencesFragment).showDialog(PrivacyPolicyDialog(), "privacyPolicy")
            Unit
        }
        // Builds an object-kind descriptor named kotlin.Unit with no element descriptors, passing
        // the serializer wrapped in a DescriptorBuilderAction as the last argument.
        4 -> DescriptorBuilder.build(
            "kotlin.Unit",
            DescriptorKind.ObjectKind,
            arrayOf<Descriptor>(),
            DescriptorBuilderAction(target as SingletonSerializer<*>, 12),
        )
        5 -> (target as ProgramDetailViewModel).programDetailLiveData.value
            ?: SectionDetailState.ProgramDetail(0)
        // The spread copies the array's elements, so later writes to the array leave the returned
        // list unchanged; an empty array gives an empty list.
        6 -> listOf(*(target as Array<Any?>))
        else -> {
            // requireContext throws IllegalStateException when the fragment is not attached, so
            // this case must run while it has a context; each call creates a new view.
            CustomMessageTop((target as UnsubscribeFragment).requireContext())
        }
    }
}
