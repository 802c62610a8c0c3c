/*
 * Runs the registerRs call as a one-shot cold flow: its single result is collected by
 * RegisterRsResultCollector with this Register, both adapters and the value 3, and the call
 * suspends until collection ends.
 */
package app.preferences

import app.callbacks2.ReferenceCallbackAdapter
import app.callbacks2.ReferenceFailureAdapter
import collectors.RegisterRsResultCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun Register.RegisterSocialLoginFlow(
    email: String,
    birthDay: String,
    userId: String,
    idSocial: String,
    tokenSocial: String,
    deviceBrand: String,
    uuid: String,
    nombre: String,
    idNombre: String,
    prod: String,
    origin: String,
    registerCallback: ReferenceCallbackAdapter,
    callbacks: ReferenceFailureAdapter
) =
    flow { emit(repository.registerRs(email,birthDay,userId,idSocial,tokenSocial,deviceBrand,uuid,nombre,idNombre,prod,origin)) }
        .catch { registerRsErrorHandler(it) }
        .flowOn(Dispatchers.IO)
        .collect(
        RegisterRsResultCollector(this, registerCallback, callbacks, 3)
    )
