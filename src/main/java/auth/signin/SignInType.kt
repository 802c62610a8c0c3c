package auth.signin

/**
 * The social networks the login screen offers: GOOGLE goes through GoogleSignInHelper, FACEBOOK
 * through FirebaseSignInHelper.
 */
enum class SignInType {
    GOOGLE,
    FACEBOOK
}
