package auth.signin

/**
 * What a social sign-in gave back. On success any field may be missing when the provider did not
 * share it; the login screen checks them.
 */
sealed class SignInResult {
    data class Success(
        val email: String?,
        val token: String?,
        val userId: String?,
        val idSocial: String?,
    ) : SignInResult()

    class Failure : SignInResult()
}
