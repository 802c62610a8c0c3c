/*
 * Holds the injected Firebase database for WalkThroughStepsFlow and passes 0 to the BaseRepository
 * constructor.
 */
package walkthrough

import com.google.firebase.database.FirebaseDatabase
import app.base.BaseRepository

class WalkThroughRepository(_firebaseDatabase: FirebaseDatabase): BaseRepository(0) {
    val firebaseDatabase: FirebaseDatabase = _firebaseDatabase
}
