package com.nordetor.ser.presentation.screens.home.mivira.programs

import app.presentation.register.ScreenTransition
import com.nordetor.ser.common.entities.ProgramEntity
import player.video.VideoPlayerViewEntry

/**
 * One-off events of the program detail screen (messages, menus, dialogs, navigation).
 */
sealed class ProgramDetailTransition : ScreenTransition.Success() {

    /** A snackbar message (string resource id), as the screen handles it. */
    open class ShowMessage(val message: Int) : ProgramDetailTransition()

    /** A snackbar message as the view model posts it. */
    class ErrorMessageTransition(message: Int) : ShowMessage(message)

    /** The "participate" menu with the program's WhatsApp number and e-mail address. */
    open class ShowParticipateMenu(val whatsapp: String, val mail: String) : ProgramDetailTransition()

    class Participate(val whatsApp: String, val eMail: String) : ShowParticipateMenu(whatsApp, eMail)

    /** Offer the push notifications of the program just followed (its title in the texts). */
    open class ShowPushDialog(val title: String) : ProgramDetailTransition()

    class PushDialogTransition(title: String) : ShowPushDialog(title)

    /** The user must sign in first. */
    open class ShowLoginDialog : ProgramDetailTransition()

    object LoginDialogTransition : ShowLoginDialog()

    /** The program's own menu (follow, share). */
    open class ShowProgramMenu(val program: ProgramEntity) : ProgramDetailTransition()

    class ProgramMenuTransition(program: ProgramEntity) : ShowProgramMenu(program)

    /** Open the video player. */
    class OpenVideo(val videoEntry: VideoPlayerViewEntry) : ProgramDetailTransition()

    object NavigateToLogin : ProgramDetailTransition()

    object DismissLoginDialog : ProgramDetailTransition()
}
