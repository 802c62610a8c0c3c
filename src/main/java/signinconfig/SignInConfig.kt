package signinconfig

/**
 * A number GoogleSignInHelper keeps beside its sign-in client (10 there); nothing reads it yet.
 */
class SignInConfig(val value: Int)
