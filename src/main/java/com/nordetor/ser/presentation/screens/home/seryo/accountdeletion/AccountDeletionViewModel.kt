/*
 * Drives the account deletion screen. On creation it publishes an initial state with the nickname
 * and email read through the injected `userProfile`. It then asks the subscription use case about
 * the email held by `repository`. Each use case reports back through one of the private callbacks
 * passed as function references, and these post transitions onto `events`. The screen then reacts
 * to those transitions, including the `open*` calls that hand it fixed URLs to show.
 */
package com.nordetor.ser.presentation.screens.home.seryo.accountdeletion

import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import app.presentation.register.BaseViewModel
import com.nordetor.ser.data.unregister.UnregisterEntity
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.login.LoginEntity
import domain.CheckSubscriptionUseCase
import domain.UnregisterMailUseCase
import domain.checkSubscriptionRequest
import domain.unregisterMail
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import user.ImageLoader

class AccountDeletionViewModel(checkSubscription: CheckSubscriptionUseCase,
                               val unregisterMail: UnregisterMailUseCase,
                               analyticsManager: AnalyticsManager,
                               val repository: ImageLoader
): BaseViewModel<UnsubscribeProfileState,UnsubscribeTransition>(analyticsManager), KoinComponent {

    /**
     * Resolved from Koin on first access without any locking, which is safe only because it is
     * first read from `init` on the creating thread.
     */
    private val userProfile: ImageLoader by inject(mode = LazyThreadSafetyMode.NONE)

    /** The screen's transition channel and state list under the names this view model uses. */
    private val transition get() = events
    private val state get() = observables

    init {
        // `MutableLiveData.value` must be set on the main thread, so this view model has to be
        // created there.
        val profileState = MutableLiveData<UnsubscribeProfileState>()
        state.add(profileState)
        profileState.value = UnsubscribeProfileState.InitialState(userProfile.nickname, userProfile.profile.email)
        // Only one of the two callbacks is expected per request, and it runs after construction
        // finishes.
        checkSubscription.checkSubscriptionRequest(repository.userEmail, ::errorSubscription,::successSubscription)
    }

    fun sendConfirmationMail () {
        unregisterMail.unregisterMail(repository.userEmail,::errorSendMail,::successSendMail)
    }

    /**
     * The error details are ignored; any failure maps to the same generic `ErrorMessage`
     * transition.
     */
    private fun errorSubscription(error: ErrorEntity) {
        transition.value = UnsubscribeTransition.ErrorMessage
    }

    private fun successSubscription(result: UnregisterEntity) {

        // A transition is posted only when the first value is "ok". Any other non-empty or empty
        // list posts nothing. The third value is stringified and parsed with `toBoolean`, which is
        // true only for "true" in any letter case, so "TRUE" gives true and "1" gives false.
        if(result.data.result.values.isNotEmpty()){
            if(result.data.result.values[0] == "ok"){
                transition.value = UnsubscribeTransition.NoUnsubscribeText(result.data.result.values[2].toString().toBoolean())
            }
        }
    }

    private fun errorSendMail(error: ErrorEntity) {
        transition.value = UnsubscribeTransition.ErrorMessage
    }

    private fun successSendMail(result: LoginEntity) {

    }

    /** The group's products page, where other subscriptions are managed. */
    fun openUrl() = events.setValue(UnsubscribeTransition.ProductsNordetor(PRODUCTS_URL))

    fun openCommercialCommunications() =
        events.setValue(UnsubscribeTransition.CommercialCommunications(COMMERCIAL_URL))

    fun openNewsletterProfile() = events.setValue(UnsubscribeTransition.NewsLetterProfile(NEWSLETTER_URL))

    private companion object {
        const val PRODUCTS_URL = "https://usuarios.broadcaster.example/productos"
        const val COMMERCIAL_URL = "https://usuarios.broadcaster.example/comunicaciones"
        const val NEWSLETTER_URL = "https://usuarios.broadcaster.example/newsletters"
    }
}
