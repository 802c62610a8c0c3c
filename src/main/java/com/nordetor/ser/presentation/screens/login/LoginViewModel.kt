/*
 * Drives the login screen for both e-mail/password and social sign-in. Entry points such as login,
 * launch and socialSigning fill the shared login state, emit a Loading effect and call
 * LoginUseCase with callbacks. errorLogin maps each ErrorEntity to one of several outcomes: a
 * screen effect, a change to the validation flags, an activation mail resend, a social attach or a
 * registration prefill. The success callbacks mark the user logged in and publish a new login
 * state. Form checks write LoginState.Validation objects into validationLiveData, and
 * getValidation and getLogin hand out objects that callers mutate in place.
 */
package com.nordetor.ser.presentation.screens.login

import android.text.method.PasswordTransformationMethod
import android.text.method.TransformationMethod
import androidx.lifecycle.MutableLiveData
import app.presentation.register.BaseViewModel
import app.login.AttachSocialUseCase
import app.login.LoginUseCase
import app.login.SendMailUseCase
import app.domain.player.UpdateRadioStationFromOnboarding
import analytics.AnalyticsManager
import player.preferences.PlayerPreferences
import com.nordetor.ser.presentation.screens.onboarding.renraria.selector.RenraRiaState as RenraRiaUiState
import com.nordetor.ser.common.entities.Empty
import com.nordetor.serdata.entities.ErrorEntity
import config.ConfigHolder
import app.validation.PasswordValidator
import user.ImageLoader
import org.koin.ext.getFullName
import org.koin.core.component.get
import auth.signin.SignInType
import events.EventChannel

class LoginViewModel(
        private val validationEmpty: PasswordValidator,
        private val sendMail: SendMailUseCase,
        private val login: LoginUseCase,
        private val attachRs: AttachSocialUseCase,
        private val getSharedPreferences: PlayerPreferences,
        private val logged: ConfigHolder,
        private val analyticsManager: AnalyticsManager
) : BaseViewModel<LoginState, LoginEffect>(analyticsManager) {

    /**
     * Holds the login result the screen observes; successRS and successLogin replace it with new
     * Login objects.
     */
    val loginLiveData = MutableLiveData<LoginState.Login>()
    /**
     * Holds the form validation flags; once it has a value, getValidation returns that object, so
     * in-place edits reach the observed instance.
     */
    val validationLiveData = MutableLiveData<LoginState.Validation>()

    /**
     * Resolved from Koin on first access with no locking, so that first read must not race across
     * threads; successRS and updateRadioStation both read it.
     */
    private val sessionLazy = lazy(LazyThreadSafetyMode.NONE) { get<UpdateRadioStationFromOnboarding>() }
    private val validatorLazy = lazy(LazyThreadSafetyMode.NONE) { get<ImageLoader>() }
    private val registerLazy = lazy(LazyThreadSafetyMode.NONE) { get<RenraRiaUiState>() }

    init {
        analyticsManager.section = "Onboarding"
        liveDataList.add(loginLiveData)
        liveDataList.add(validationLiveData)
    }

    /**
     * Failure callback for both loginSocial and requestAuth; each branch chooses the effect, and
     * most hide the loading indicator first.
     */
    fun errorLogin(error: ErrorEntity) {
        when (error) {
            is ErrorEntity.UserNoExist -> {
                effect.value = LoginEffect.Loading(false)

                // Unknown user, wrong password and a social-registered account all clear
                // credentialsValid on the object that the final assignment publishes.
                getValidation().credentialsValid = false
            }
            is ErrorEntity.InvalidEmail -> {
                effect.value = LoginEffect.Loading(false)

                getValidation().emailValid = false
            }
            is ErrorEntity.ActivationPending -> {
                // Resends the activation mail for the stored e-mail and product; Loading(false)
                // comes later from errorMail or successMail, not from this branch.
                sendMail.send(getLogin().email, false, getLogin().product, ::errorMail, ::successMail)
                effect.value = LoginEffect.ShowPendingActivation
            }
            is ErrorEntity.PwdInvalid -> {
                effect.value = LoginEffect.Loading(false)
                getValidation().credentialsValid = false
            }
            is ErrorEntity.RegisterByRS -> {
                effect.value = LoginEffect.Loading(false)
                getValidation().credentialsValid = false
            }
            is ErrorEntity.ActivateWithoutPwd -> {
                effect.value = LoginEffect.Loading(false)
                // Two effects in a row: the loading indicator is hidden, then password setup is
                // shown.
                effect.value = LoginEffect.ShowPasswordSetup
            }
            is ErrorEntity.RegisterByUU -> {
                // Attaches the social identity using the ids that login stored; errorAttach ends
                // with Finish, and successAttach completes through successRS.
                attachRs.attachSocial(
                        getLogin().email,
                        getLogin().idSocial,
                        getLogin().userId,
                        getLogin().token,
                        ::errorAttach,
                        ::successAttach
                )
            }
            is ErrorEntity.NotRegisterByRS -> {
                // Starts registration for a social user, passing the screen every field login
                // stored so that the form can be prefilled.
                analyticsManager.trackRegister("inicio_registro", getLogin().idSocial,
                        LoginViewModel::class.getFullName())

                effect.value = LoginEffect.Loading(false)
                effect.setValue(
                        LoginEffect.RegisterPrefill(
                                getLogin().birthday,
                                getLogin().email,
                                getLogin().userId,
                                getLogin().idSocial,
                                getLogin().token,
                                getLogin().product,
                                getLogin().origin
                        )
                )
            }
            else -> {
                // Any other error hides the loading indicator and finishes.
                effect.value = LoginEffect.Loading(false)
                effect.value = LoginEffect.Finish
            }
        }

        // Runs after every branch. If validationLiveData was still empty, this stores the lazily
        // created Validation, and from then on getValidation returns that same object.
        validationLiveData.value = getValidation()
    }

    /**
     * Shared success path for social login and social attach: marks the user logged in, turns on
     * remember, tracks the provider derived from the stored idSocial and posts loginCompleted.
     */
    private fun successRS(empty: Empty) {
        effect.value = LoginEffect.Loading(false)
        // Publishes a new empty Login; getLogin keeps returning the object its lazy captured
        // earlier.
        loginLiveData.value = LoginState.Login()
        logged(true)
        getSharedPreferences.setRemember(true)
        analyticsManager.trackLogin(AnalyticsManager.getSocialProviderName(getLogin().idSocial))
        sessionLazy.value.loginCompleted.postValue(true)
    }

    fun errorMail(error: ErrorEntity) {
        effect.value = LoginEffect.Loading(false)
    }

    fun successMail(empty: Empty) {
        effect.value = LoginEffect.Loading(false)
    }

    private fun errorAttach(error: ErrorEntity) {
        effect.value = LoginEffect.Loading(false)
        effect.value = LoginEffect.Finish
    }

    private fun successAttach(empty: Empty) {
        successRS(empty)
    }

    fun trackEvent(eventType: String, category: String, label: Boolean) {
        analyticsManager.trackButtonClick(eventType, category, label)
    }

    /**
     * Captured on first call and then mutated in place. Used only while validationLiveData
     * holds no value.
     */
    private val validationState = lazy { validationLiveData.value ?: LoginState.Validation() }

    /**
     * Returns the published Validation if there is one, otherwise the lazily created one; callers
     * change its fields and then reassign validationLiveData to notify observers.
     */
    fun getValidation(): LoginState.Validation {
        return (validationLiveData.value ?: validationState.value) as LoginState.Validation
    }

    /**
     * Captured on the first getLogin call and then mutated in place by login, launch and
     * forgotPassword; later assignments to loginLiveData do not replace it.
     */
    private val loginState = lazy { loginLiveData.value ?: LoginState.Login() }

    fun getLoginData() = getLogin()

    fun getLogin(): LoginState.Login {
        return loginState.value as LoginState.Login
    }

    fun checkFirstLaunch() {
        // A missing firstLaunch key reads as false, so an install without it gets OpenOnboarding.
        if (getSharedPreferences.repository.preferences.getBoolean("firstLaunch", false)) {
            effect.value = LoginEffect.OpenHome
        } else {
            effect.value = LoginEffect.OpenOnboarding
        }
    }

    /**
     * Stores every argument on the shared login state before calling loginSocial, because
     * errorLogin and successRS read them back from there.
     */
    fun login(
            birthday: String,
            mail: String,
            tokenSocial: String,
            snuserid: String,
            idSocial: String,
            product: String,
            origin: String
    ) {
        getLogin().email = mail
        getLogin().userId = snuserid
        getLogin().idSocial = idSocial
        getLogin().token = tokenSocial
        getLogin().birthday = birthday
        getLogin().product = product
        getLogin().origin = origin

        effect.value = LoginEffect.Loading(true)

        login.loginSocial(mail, snuserid, idSocial, product, tokenSocial, ::errorLogin, ::successRS)
    }

    /**
     * Builds a new Validation each time, so any flag not passed, such as credentialsValid or
     * emailValid, takes the constructor default. When the password is empty, enabled is false and
     * showPassword keeps its default. Otherwise, showPassword is true whenever method is not the
     * shared PasswordTransformationMethod instance.
     */
    fun validateInput(method: TransformationMethod, password: String, mail: String) {
        when {
            validationEmpty.isEmpty(password) -> {
                validationLiveData.setValue(
                        LoginState.Validation(
                                passwordEmpty = true,
                                mailEmpty = validationEmpty.isEmpty(mail),
                                enabled = !validationEmpty.isEmpty(password) && !validationEmpty.isEmpty(mail)
                        )
                )
            }
            else -> {
                validationLiveData.setValue(
                        LoginState.Validation(
                                mailEmpty = validationEmpty.isEmpty(mail),
                                showPassword = !method.equals(PasswordTransformationMethod.getInstance()),
                                passwordEmpty = false,
                                enabled = !validationEmpty.isEmpty(password) && !validationEmpty.isEmpty(mail)
                        )
                )
            }
        }
    }

    /** Read by the login screen: keep-session choice, stored birthday, analytics, mail resend. */
    val sharedPreferences: PlayerPreferences get() = getSharedPreferences
    val userPreferences: PlayerPreferences get() = getSharedPreferences
    val analyticsTracker: AnalyticsManager get() = analyticsManager
    val sendMailVerificationUseCase: SendMailUseCase get() = sendMail
    val updateRadioStation: UpdateRadioStationFromOnboarding get() = sessionLazy.value

    /** The social network whose sign-in the screen starts; set by socialSigning. */
    val socialSignIn = EventChannel<SignInType>()

    val validator = Validator()

    /** Rechecks the e-mail/password form after each edit and republishes the validation. */
    inner class Validator {
        // Edits the current Validation in place. For example, if isEmpty reports the password
        // empty but not the e-mail, then mailEmpty is false, passwordEmpty is true and enabled is
        // false.
        fun validateCharacters(email: String, password: String) {
            val validation = getValidation()
            validation.mailEmpty = validationEmpty.isEmpty(email)
            validation.passwordEmpty = validationEmpty.isEmpty(password)
            validation.enabled = !validation.mailEmpty && !validation.passwordEmpty
            validationLiveData.value = validation
        }
    }

    /** E-mail/password login; the result arrives in errorLogin or successLogin. */
    fun launch(email: String, password: String) {
        // Clears the social id so that error branches reading idSocial do not reuse one from an
        // earlier social attempt.
        getLogin().email = email
        getLogin().idSocial = ""
        trackEvent("inicio sesion", "inicio sesion", true)
        events.value = LoginEffect.Loading(true)
        // The product sent is whatever the shared login state already holds, whether set by an
        // earlier login call or left at its default.
        login.requestAuth(email, password, getLogin().product, ::errorLogin, ::successLogin)
    }

    private fun successLogin(empty: Empty) {
        events.value = LoginEffect.Loading(false)
        logged(true)
        logged.setLoginType("basico")
        analyticsManager.trackLogin("basico")
        // Publishes a new Login carrying the e-mail and the success flag; the lazily captured
        // login state is not replaced.
        loginLiveData.value = LoginState.Login(email = getLogin().email, success = true)
    }

    fun socialSigning(type: SignInType) {
        // The event name is "inicio sesion " followed by the lowercased SignInType name.
        trackEvent("inicio sesion " + type.name.lowercase(), "inicio sesion", true)
        socialSignIn.value = type
    }

    fun forgotPassword(email: String) {
        getLogin().email = email
        trackEvent("Recuperar contraseña", "Recuperar contraseña", true)
        // Stores the e-mail on the shared login state, then emits ShowError.
        events.value = LoginEffect.ShowError
    }

    fun navigateToRegister() {
        trackEvent("Crear cuenta", "Crear cuenta", true)
        events.value = LoginEffect.ShowSuccess
    }

    fun navigateToPrivacy() {
        trackEvent("Politica de privacidad", "Politica de privacidad", true)
    }

    fun onKeepSessionChecked(checked: Boolean) {
        trackEvent("Mantener sesion", "Mantener sesion", checked)
    }

    /**
     * Flips showPassword on the current Validation and reassigns it so that observers see the
     * change.
     */
    fun togglePasswordVisibility() {
        val validation = getValidation()
        validation.showPassword = !validation.showPassword
        validationLiveData.value = validation
    }

    /** Ends a successful login: Home for a returning user, onboarding on the first launch. */
    fun finishFromPod() = checkFirstLaunch()

    /**
     * A companion var is one value for the whole process, shared by every LoginViewModel and kept
     * after any instance is cleared.
     */
    companion object {
        /** Whether the bottom bar opened the home cover last; set by the cover from its arguments. */
        var navigatedFromBottomBar = false
    }
}
