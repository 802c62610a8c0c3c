package app.validation

import android.util.Patterns

/**
 * Field checks of the login, registration and password screens: empty text, e-mail form, and the
 * password rule (at least [MIN_LENGTH] characters with a letter and a digit).
 */
class PasswordValidator {

    fun isEmpty(text: String?): Boolean = text.isNullOrBlank()

    fun validateEmail(email: String?): Boolean =
        !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()

    companion object {
        const val MIN_LENGTH = 8

        fun isValid(password: CharSequence?): Boolean =
            password != null && password.length >= MIN_LENGTH &&
                password.any { it.isLetter() } && password.any { it.isDigit() }
    }
}
