/*
 * Runs anonymousLogin in the use case's scope and forwards the result to onResult.
 */
package app.session

import app.callbacks2.LambdaDispatcher

fun AnonymousLoginUseCase.invokeAnonymousLogin(onResult: LambdaDispatcher) = launchWithContext {
    onResult(sessionRepository.anonymousLogin())
}
