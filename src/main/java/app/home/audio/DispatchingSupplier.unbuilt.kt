// Branches of DispatchingSupplier whose kinds nothing in the tree constructs and that name what the
// tree does not hold in their form, kept verbatim from the first commit. Kept out of the build
// (pom: **/*.unbuilt.kt).

package app.home.audio

import androidx.activity.ComponentActivity
import app.privacy.PrivacyPolicyDialog
import com.nordetor.ser.presentation.components.topMessageComponent.CustomMessageTop
import com.nordetor.ser.presentation.screens.home.seryo.accountdeletion.UnsubscribeFragment
import com.nordetor.ser.presentation.screens.home.seryo.accountdeletion.UnsubscribeTransition
import com.nordetor.ser.presentation.screens.home.seryo.accountdeletion.activity.AccountDeletedActivity
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.PodcastListState
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.PodcastListViewModel2
import com.nordetor.ser.presentation.screens.register.RegisterFragment
import dialogs.showDialog

        0 -> {
            val viewModel = this.target as PodcastListViewModel2
            // While the LiveData holds no value yet, a new UpdateState(0) is returned instead of
            // null. The same fallback pattern is used for the other LiveData branches.
            viewModel.updateStateLiveData.value ?: PodcastListState.UpdateState(0)
        }

        4 -> ComponentActivity.y(this.target as ComponentActivity)

        5 -> {
            (this.target as RegisterFragment).showDialog(PrivacyPolicyDialog(), "privacyPolicy")
            // The branch runs only for its side effect and yields Unit, so callers get no result
            // from the dialog call.
            Unit
        }

        8 -> {
            val viewModel = (this.target as UnsubscribeFragment).getViewModel()
            viewModel.events.value = UnsubscribeTransition.NewsLetterProfile("https://profile.example/iperfil/preferencias/#newsletters")
            Unit
        }

        9 -> {
            val defaultFlag = AccountDeletedActivity.DEFAULT_FLAG
            CustomMessageTop(this.target as AccountDeletedActivity)
        }
