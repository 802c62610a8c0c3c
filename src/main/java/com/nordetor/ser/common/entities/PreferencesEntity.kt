package com.nordetor.ser.common.entities

import androidx.annotation.Keep

/**
 * The mobile service's answer to a privacy-preferences request: result[0] is "ok" on success
 * (result[1] carries the error code otherwise), and output lists the user's preferences and the
 * account holder.
 */
@Keep
data class PreferencesEntity(val output: Output) {

    @Keep
    data class Output(val entity: Entity)

    @Keep
    data class Entity(val result: List<Any?>, val output: Preferences)

    @Keep
    data class Preferences(val preferences: List<Preference>, val titular: Titular)

    /** One privacy option; type is "consentimiento" or "oposicion". */
    @Keep
    data class Preference(val idAuto: String, val type: String, val name: String, val description: String)

    @Keep
    data class Titular(val name: String)
}
