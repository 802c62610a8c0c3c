package com.nordetor.serdata.entities

import java.io.Serializable

/**
 * Why a data call failed, as the app's screens tell it apart. Serializable so a screen state can
 * carry it.
 */
sealed class ErrorEntity : Serializable {
    object Unknown : ErrorEntity()
    object BodyNull : ErrorEntity()
    object LocationPermission : ErrorEntity()
    object NoRadioStationInFirestore : ErrorEntity()
    object ActivationPending : ErrorEntity()
    object ActivateWithoutPwd : ErrorEntity()
    object InvalidEmail : ErrorEntity()
    object UserNoExist : ErrorEntity()
    object UserDeleted : ErrorEntity()
    object RegisteredUser : ErrorEntity()
    object RegisterByUU : ErrorEntity()
    object RegisterByRS : ErrorEntity()
    object NotRegisterByRS : ErrorEntity()
    object PwdInvalid : ErrorEntity()
    object Birthday14 : ErrorEntity()

    /** The service answered with an error; code is the app's id for it. */
    data class Service(val code: Int) : ErrorEntity()
}
