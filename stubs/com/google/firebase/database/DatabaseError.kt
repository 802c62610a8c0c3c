// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), not served here.
package com.google.firebase.database

/** Why a read was cancelled. */
class DatabaseError(val code: Int, val message: String) {
    fun toException(): DatabaseException = DatabaseException(message)

    companion object {
        const val PERMISSION_DENIED = -3
        const val UNKNOWN_ERROR = -999
    }
}

class DatabaseException(message: String) : RuntimeException(message)
