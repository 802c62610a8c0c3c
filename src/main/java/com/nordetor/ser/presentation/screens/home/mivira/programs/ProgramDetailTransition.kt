package com.nordetor.ser.presentation.screens.home.mivira.programs

import app.presentation.register.ScreenTransition
import com.nordetor.ser.common.entities.ProgramEntity
import player.video.VideoPlayerViewEntry

/**
 * One-off events of the program detail screen (messages, menus, dialogs, navigation).
 */
sealed class ProgramDetailTransition : ScreenTransition.Success() {

    /** A snackbar message (string resource id). */
    class ErrorMessageTransition(val message: Int) : ProgramDetailTransition()

    /** The "participate" menu with the program's WhatsApp number and e-mail address. */
    class Participate(val whatsApp: String, val eMail: String) : ProgramDetailTransition()

    /** Offer the push notifications of the program just followed (its title in the texts). */
    class PushDialogTransition(val title: String) : ProgramDetailTransition()

    /** The user must sign in first. */
    object LoginDialogTransition : ProgramDetailTransition()

    /** The program's own menu (follow, share). */
    class ProgramMenuTransition(val program: ProgramEntity) : ProgramDetailTransition()

    /** Open the video player. */
    class OpenVideo(val videoEntry: VideoPlayerViewEntry) : ProgramDetailTransition()

    object NavigateToLogin : ProgramDetailTransition()

    object DismissLoginDialog : ProgramDetailTransition()
}
