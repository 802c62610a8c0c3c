package login

import app.login.ProfileEditor
import app.login.ProfileUseCase
import kotlinx.coroutines.CoroutineScope

/** What the personal zone launches on its login watcher: watch, calling back on each login. */
fun ObserveLoginBlock(useCase: ProfileUseCase, onLogin: () -> Unit): suspend CoroutineScope.() -> Unit = { useCase.observeLogin(onLogin) }

/** What the personal zone launches on its logout watcher: watch, calling back on each logout. */
fun ObserveLogoutBlock(useCase: ProfileEditor, onLogout: () -> Unit): suspend CoroutineScope.() -> Unit = { useCase.observeLogout(onLogout) }
