/*
 * Runs registration as a one-shot cold flow: the repository result for all the given fields is
 * emitted once and collected by RegisterResultCollector, which gets this Register, both callbacks
 * and the value 2; the call suspends until collection ends.
 */
package app.preferences

import app.callbacks2.CallbackDispatcher
import app.ui.programs.FunctionReferenceAdapter
import collectors.RegisterResultCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun Register.RegisterInvokeBirthdayFlow(
    email: String,
    birthday: String,
    deviceId: String,
    deviceIdentificator: String,
    deviceFamily: String,
    deviceBrand: String,
    uuid: String,
    prod: String,
    origin: String,
    registerCallback: FunctionReferenceAdapter,
    callbacks: CallbackDispatcher,
) =
    flow { emit(repository.register(email,birthday,deviceId,deviceIdentificator,deviceFamily,deviceBrand,uuid,prod,origin)) }
        .catch { registerErrorHandler(it) }
        .flowOn(Dispatchers.IO)
        .collect(
            RegisterResultCollector(this, registerCallback, callbacks, 2)
    )
