/*
 * Supplies the edit-profile screen. At construction it reads the stored email, birthday and
 * nickname into an InitialState and starts observing logout. Screen events go out through events,
 * also reachable as transition: a logout reported by ObserveLogout posts NavigateBack, and
 * register posts ShowError or GoBack after the backend call. formatDate is the helper the fragment
 * uses to turn picker values into display or stored text.
 */
package com.nordetor.ser.presentation.screens.home.seryo.profile

import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import app.presentation.register.BaseViewModel
import org.koin.core.context.GlobalContext
import kotlinx.coroutines.cancel
import preferences.UserIdPreference
import registration.Register
import session.LogOut
import user.getNickname
import session.ObserveLogout
import userprofile.UserProfilePreferences
import java.text.SimpleDateFormat
import java.util.Calendar

/** ViewModel de la pantalla Editar Perfil. */
class EditProfileViewModel(
    val logOut: LogOut,
    private val observeLogout: ObserveLogout,
    analyticsManager: AnalyticsManager,
    val register: Register,
    private val userIdPreference: UserIdPreference,
) : BaseViewModel<EditProfileState, ProfileTransition>(analyticsManager) {

    /**
     * Fetched from the global Koin container on first use, which is the init block below; the NONE
     * mode means no locking.
     */
    val userPreferences: UserProfilePreferences by lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<UserProfilePreferences>()
    }
    
    /** The screen's transition channel under the name this view model posts to. */
    private val transition get() = events

    init {
        val profileState = MutableLiveData<EditProfileState>()
        // Added to the base class's observables before its value is set; the state is built once
        // here and is not refreshed later.
        observables.add(profileState)
        val email = userPreferences.accountStore.getEmail()
        // A missing birthday key yields an empty string, which hides the birthday field on screen.
        val birthday = userPreferences.accountStore.preferences.getString("birthday", "") ?: ""
        val nickname = userPreferences.getNickname()
        profileState.setValue(
            EditProfileState.InitialState(
                nickname = nickname,
                email = email,
                birthday = birthday,
            ),
            )

        observeLogout.observeLogout(::resultObservingLogout)
    }

    private fun resultObservingLogout() {
        transition.value = ProfileTransition.NavigateBack
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the logout observer's coroutine context, so its work is tied to this view
        // model's lifetime.
        observeLogout.coroutineContext.cancel()
    }

    fun formatDate(calendar: Calendar, year: Int, month: Int, dayOfMonth: Int, iso: Boolean): String {
        // Sets the time to midnight, and the month is zero-based as the date picker reports it.
        // The iso flag gives year-first order with slashes, which the fragment then turns into
        // dashes.
        calendar.set(year, month, dayOfMonth, 0, 0, 0)
        val date = calendar.time
        val sdf = SimpleDateFormat(if (iso) "yyyy/MM/dd" else "dd/MM/yyyy")
        return sdf.format(date)
    }

    /**
     * Saves a new birthday ("yyyy-MM-dd") for the signed-in account; on success it is stored and the
     * screen goes back, on failure the screen shows the error.
     */
    fun register(birthday: String) {
        register.modify(userIdPreference.session.currentUserId(), birthday, {
            events.value = ProfileTransition.ShowError
        }, {
            // The birthday is stored only after the backend call succeeds, so the local value
            // stays unchanged on failure.
            userPreferences.session.editor.putString("birthday", birthday).apply()
            events.value = ProfileTransition.GoBack
        })
    }
}
