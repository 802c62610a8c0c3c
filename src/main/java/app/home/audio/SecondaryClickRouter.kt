/*
 * Maps a click to one of a few fixed actions on a target object, chosen by an integer code. The
 * actions are navigating up from a fragment, notifying a dialog listener, handing the click to a
 * helper, or resetting a screen's event value. The router holds only the target and code, and each
 * click runs at most one branch.
 */
package app.home.audio

import android.view.View
import androidx.navigation.fragment.findNavController
import args.FragmentArgs
import app.dialog.GeneralDialog
import com.dailymotion.player.android.sdk.ads.ima.AdControlsView
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.ProgramEntity
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogTransition
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogViewEntry
import com.nordetor.ser.presentation.components.contextualdialog.ContextualItem
import com.nordetor.ser.presentation.entities.PreferencesPrivacy
import com.nordetor.ser.presentation.screens.grill.GrillFragment
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaFragment
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaListEffect
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailFragment
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailTransition
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.PodcastListFragment
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.PodcastListTransition
import com.nordetor.ser.presentation.screens.home.seryo.profile.EditProfileFragment
import com.nordetor.ser.presentation.screens.newsdetail.SerNewsDetailFragment
import com.nordetor.ser.presentation.screens.onboarding.WelcomeAppMoreInfoFragment
import com.nordetor.ser.presentation.screens.player.MinimizedPlayerFragment
import com.nordetor.ser.presentation.screens.privacy.terms.LegalTermsDialog
import com.nordetor.ser.presentation.screens.register.PrivacyPreferencesFragment
import io.didomi.sdk.ib_2
import io.didomi.sdk.oc_2
import io.didomi.sdk.x0_2

/**
 * The action code selects the branch, and the target must match the type that branch casts to.
 * Any other code does nothing.
 */
class SecondaryClickRouter(
    val target: Any,
    val action: Int
) : View.OnClickListener {
    /**
     * Only code 12 reads the clicked view v.
     */
    override fun onClick(v: View) {
        when (action) {
            // Codes 5 and 16 both pop their fragment's navigation back stack.
            5 -> {
                target as WelcomeAppMoreInfoFragment
                target.findNavController().navigateUp()
            }
            9 -> {
                target as LegalTermsDialog
                // A null listener makes this branch do nothing; otherwise the dialog passes
                // itself.
                target.listener?.onDialogAttached(target)
            }
            // This is the only branch that forwards the clicked view, together with the target
            // cast to ib_2.
            12 -> ib_2.x0(target as ib_2, v)
            16 -> {
                target as GrillFragment
                target.findNavController().navigateUp()
            }
            17 -> {
                target as MiviRaFragment
                // Writes the no-op effect straight into the events value, replacing whatever
                // effect was held there.
                target.viewModel.events.value = MiviRaListEffect.NoOpEffect
            }
            else -> Unit
        }
    }
}
