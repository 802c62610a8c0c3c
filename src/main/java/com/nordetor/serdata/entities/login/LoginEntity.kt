package com.nordetor.serdata.entities.login

import androidx.annotation.Keep

/**
 * The mobile service's answer to a login or registration request: result[0] is "ok" on success
 * (result[1] carries the error code otherwise), and output is the user's data as a map of
 * fields, or a message string when the request failed.
 */
@Keep
data class LoginEntity(val output: Output) {

    @Keep
    data class Output(val entity: Entity)

    @Keep
    data class Entity(val result: List<String>, val output: Any?)
}
