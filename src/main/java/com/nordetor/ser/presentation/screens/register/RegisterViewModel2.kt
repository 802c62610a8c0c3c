/*
 * Handles the social-login step of registration. login() stores the social account data in the
 * cached login and register state objects, shows progress and calls the login use case. On success
 * the user is marked logged in; on an error the code either attaches the social account, emits an
 * event carrying the data needed to continue registering, or reports the error. Every path ends by
 * hiding progress. The three LiveData hold screen state, and the validation state's privacy
 * choices are turned into "1"/"0" flags and a joined id string.
 */
package com.nordetor.ser.presentation.screens.register

import app.preferences.ModificationCoroutineScope
import account.PreferencesFormModel
import app.preferences.PreferencesUseCase
import app.preferences.RegisterFormViewModel
import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import app.login.AttachSocialUseCase
import app.login.LoginUseCase
import app.login.SendMailUseCase
import app.presentation.register.BaseViewModel
import com.nordetor.ser.common.entities.Empty
import com.nordetor.serdata.entities.ErrorEntity
import config.ConfigHolder
import java.util.Calendar
import player.preferences.PlayerPreferences
import utils.ClassNames
import app.validation.PasswordValidator

class RegisterViewModel2(
    private val register: ModificationCoroutineScope,
    registerCRCL: RegisterFormViewModel,
    private val preferences: PreferencesUseCase,
    preferencesCRCL: PreferencesFormModel,
    private val sendMail: SendMailUseCase,
    private val login: LoginUseCase,
    private val attachRs: AttachSocialUseCase,
    private val logged: ConfigHolder,
    private val analyticsManager: AnalyticsManager,
    private val getSharedPreferences: PlayerPreferences,
    private val validationEmpty: PasswordValidator
) :
    BaseViewModel<RegisterState, RegisterEvent>(analyticsManager) {
    /**
     * The lazy providers below unwrap these values, so each LiveData must hold a value before its
     * matching property is first read.
     */
    val registerLiveData = MutableLiveData<RegisterState.Register>()
    val validationLiveData = MutableLiveData<RegisterState.Validation>()
    val loginLiveData = MutableLiveData<RegisterState.LoginRS>()

    /**
     * A null path is stored as "", and that stored value is the one tracked.
     */
    fun trackScreen(screenPath: String?) {
        analyticsManager.screenPath = screenPath.orEmpty()
        analyticsManager.trackScreenView(analyticsManager.screenPath)
    }

    val calendar = Calendar.getInstance()

    init {
        analyticsManager.section = "Onboarding"
        // Registers the three state LiveData in the base class's liveDataList.
        liveDataList.run {
            add(registerLiveData)
            add(validationLiveData)
            add(loginLiveData)
        }
    }

    /**
     * RegisteredUser gets its own event and any other error becomes GenericError.
     */
    private fun errorAttach(entity: ErrorEntity) {
        events.value = RegisterEvent.RegisterProgressState(false)
        if (entity is ErrorEntity.RegisteredUser) {
            events.value = RegisterEvent.RegisteredUser
        } else {
            events.value = RegisterEvent.GenericError
        }
    }

    /**
     * Publishes a new Register object with prod and origin copied from the cached one.
     * registerData keeps returning the cached object, not this new one.
     */
    private fun successAttach(empty: Empty) {
        events.value = RegisterEvent.RegisterProgressState(false)
        registerLiveData.value =
            RegisterState.Register(
                true,
                null,
                registerData.prod,
                registerData.origin
            )
    }

    /**
     * lazy reads the LiveData once, on first access, and keeps that object. The !! throws if
     * nothing is set yet, and the getters keep returning the first object even after the LiveData
     * is given a new one.
     */
    private val validationProvider = lazy {
        validationLiveData.value!!
    }
    private val loginProvider = lazy {
        loginLiveData.value!!
    }
    private val registerProvider = lazy {
        registerLiveData.value!!
    }

    val validation
        get() = validationProvider.value

    val loginData
        get() = loginProvider.value

    val registerData
        get() = registerProvider.value

    /**
     * Gives "1" when privacyOptions has a selected entry whose idAuto is "titular" in any letter
     * case, else "0". The ?.selected check only repeats the selected test already made inside
     * find.
     */
    val titularFlag
        get() = if (validation.privacyOptions.find {
                it.idAuto.equals(
                    "titular",
                    ignoreCase = true
                ) && it.selected
            }
                ?.selected == true
        ) {
            "1"
        } else {
            "0"
        }

    /**
     * Same rule as titularFlag, applied to the "robinson" entry of privacyOptions.
     */
    val robinsonFlag
        get() = if (validation.privacyOptions.find {
                it.idAuto.equals(
                    "robinson",
                    ignoreCase = true
                ) && it.selected
            }
                ?.selected == true
        ) {
            "1"
        } else {
            "0"
        }

    /**
     * Same rule, but looks in robinsonOptions for "robinson3".
     */
    val robinson3Flag
        get() = if (validation.robinsonOptions.find {
                it.idAuto.equals(
                    "robinson3",
                    ignoreCase = true
                ) && it.selected
            }
                ?.selected == true
        ) {
            "1"
        } else {
            "0"
        }

    // Selected option ids joined with "_", leaving out the ones reported as separate flags
    val selectedPrivacy
        get() = run {
            // Privacy ids come first, then Robinson ones. For example, with titular and ads
            // selected in privacyOptions and robinson3 and partners selected in robinsonOptions,
            // the result is "ads_partners". With nothing selected it is "".
            var ret = ""
            validation.privacyOptions.forEach {
                if (!it.idAuto.equals(
                        "robinson",
                        ignoreCase = true
                    ) && !it.idAuto.equals(
                        "titular",
                        ignoreCase = true
                    ) && it.selected
                ) {
                    // The separator is added only after the first id, so the result never starts
                    // with an underscore.
                    ret += if (ret
                            .isEmpty().not()
                    ) {
                        "_" + it.idAuto
                    } else {
                        it.idAuto
                    }
                }
            }
            // Only robinson3 is left out here, so a "robinson" or "titular" entry in this list
            // would still be joined.
            validation.robinsonOptions.forEach {
                if (!it.idAuto.equals(
                        "robinson3",
                        ignoreCase = true
                    ) && it.selected
                ) {
                    ret += if (ret
                            .isEmpty().not()
                    ) {
                        "_" + it.idAuto
                    } else {
                        it.idAuto
                    }
                }
            }
            ret
        }

    private fun successLogin(empty: Empty) {
        events.value = RegisterEvent.RegisterProgressState(false)
        loginLiveData.value = RegisterState.LoginRS()
        logged.setLogged(true)
        getSharedPreferences.setRemember(true)
        // loginData is still the object cached by loginProvider, so document here is the one
        // written in login(), not a value from the new LoginRS.
        analyticsManager.trackLogin(
            AnalyticsManager.getSocialProviderName(
                loginData.document.orEmpty()
            )
        )
    }

    fun updateValidation() {
        run {
            // The form is valid only when it is non-empty, email and password both pass, and
            // privacy is accepted.
            validation.valid = !(validation.empty) &&
                    !(validation.invalidEmail) &&
                    !(validation.invalidPassword) &&
                    validation.privacyAccepted
            // Setting the same object again is what makes observers see the updated valid flag.
            validationLiveData.value = validation
        }
    }

    fun trackEvent(
        buttonName: String?,
        sectionName: String?,
        notLogged: Boolean
    ) {
        // Null button and section names are sent as "".
        val screenName = ClassNames.nameOf(RegisterViewModel2::class)
        analyticsManager.trackButtonClick(buttonName.orEmpty(), sectionName.orEmpty(), notLogged, screenName)
    }

    /**
     * Each branch hides progress itself except RegisterByUU, which leaves progress shown and hands
     * off to attachSocial. That call's errorAttach or successAttach callback then hides it.
     */
    private fun errorLogin(entity: ErrorEntity) {
        when (entity) {
            is ErrorEntity.NotRegisterByRS -> {
                analyticsManager.trackRegister(
                    "inicio_registro",
                    loginData.document.orEmpty(),
                    ClassNames.nameOf(RegisterViewModel2::class)
                )
                events.value = RegisterEvent.RegisterProgressState(false)
                // Carries the social data stored by login(), plus the cached prod and origin.
                events.value =
                    RegisterEvent
                        .NotRegisteredByRs(
                            loginData.birthday,
                            loginData.mail,
                            loginData.snuserid,
                            loginData.document,
                            loginData.tokenSocial,
                            registerData.prod,
                            registerData.origin
                        )
            }

            is ErrorEntity.RegisterByUU ->
                attachRs.attachSocial(
                    loginData.mail,
                    loginData.document.orEmpty(),
                    loginData.snuserid,
                    loginData.tokenSocial,
                    ::errorAttach,
                    ::successAttach
                )

            is ErrorEntity.ActivationPending -> {
                events.value = RegisterEvent.RegisterProgressState(false)
                events.value = RegisterEvent.ActivationPending
            }

            else -> {
                events.value = RegisterEvent.RegisterProgressState(false)
                events.value = RegisterEvent.GenericError
            }
        }
    }

    fun login(
        birthday: String,
        mail: String,
        tokenSocial: String,
        snuserid: String,
        document: String?,
        prod: String,
        origin: String
    ) {
        // These writes go into the cached state objects, so both LiveData must already hold
        // values. errorLogin and successLogin later read these fields back.
        loginData.mail = mail
        loginData.snuserid = snuserid
        loginData.document = document
        loginData.tokenSocial = tokenSocial
        loginData.birthday = birthday
        registerData.prod = prod
        registerData.origin = origin
        // Progress is shown before the call, and every callback path shown clears it.
        events.value = RegisterEvent.RegisterProgressState(true)
        login.login(
            mail,
            snuserid,
            document,
            registerData.prod,
            tokenSocial,
            ::errorLogin,
            ::successLogin
        )
    }
}
