package app.calrerio

import login.LoginStatus

/** Whether a user is logged in, as the home cover asks it (its local podcasts show the follow state). */
class LoggedUseCase(val userRepository: LoginStatus)
