/*
 * Packs four deferred actions behind one () -> Unit, so a caller can keep a single function object
 * and run it later; [kind] picks the action and [target] and [argument] are cast to what that
 * action needs.
 */
package ads2

import android.view.View
import com.google.firebase.database.Query
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.home.seryo.accountdeletion.UnsubscribeFragment
import app.binding.FragmentUnsubscribeBinding
import profile.ProfileEvents
import app.login.ProfileUseCase

// Runs one of several bundled actions, selected by [kind], on [target] with [argument].
class ActionInvoker(val kind: Int, val target: Any, val argument: Any) :
    () -> Unit {
    override fun invoke() {
        // Any kind other than 0, 1 or 2 falls to the profile-listener branch, and a target or
        // argument of the wrong type for the kind throws ClassCastException at its cast.
        when (kind) {
            0 -> (target as Query).removeEventListener(argument
                as NewsDetailStationAdsCollector.NewsDetailStationAdsListener)
            1 -> (target as Query).removeEventListener(argument
                as VideoAds.VideoAdListener)
            2 -> (target as FragmentUnsubscribeBinding).let { binding ->
                with(argument as UnsubscribeFragment) {
                // Both the loading and content views are hidden, so only the success message stays
                // visible before the view model is told.
                binding.loadingView.visibility = View.GONE
                binding.contentView.visibility = View.GONE
                binding.messageView.text = resources.getString(R.string.unsubscribe_succes)
                viewModel.onUnsubscribeSuccess()
                }
            }
            else -> (target as ProfileUseCase).events.listeners
                .remove(argument as ProfileEvents.ProfileListener)
        }
    }
}
