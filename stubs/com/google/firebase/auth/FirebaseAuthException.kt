// Stand-in for Firebase Authentication's error (not served): an error code and a message.
package com.google.firebase.auth

open class FirebaseAuthException(val errorCode: String, message: String) : Exception(message)
