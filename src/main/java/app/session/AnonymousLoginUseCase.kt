/*
 * Holds the anonymous-login repository and inherits a self-renewing main-thread coroutine scope.
 */
package app.session

import app.base.ScopedViewModel
import auth.AnonymousLogin

class AnonymousLoginUseCase(
    val sessionRepository: AnonymousLogin,
) : ScopedViewModel()
