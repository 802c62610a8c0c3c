/*
 * Adapts a one-shot Firebase read of a string list into a plain callback, as used by
 * AlertTagsRepository.syncAlertPreferences.
 */
package app.notifications

import result.Result
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener
import com.nordetor.serdata.entities.ErrorEntity

class TagsListener(val callback: (List<String>) -> Unit): ValueEventListener {
    /**
     * A cancelled read never reaches the callback.
     */
    override fun onCancelled(databaseError: DatabaseError) {
        Result.ErrorState<List<String>>(ErrorEntity.Unknown)
    }

    override fun onDataChange(snapshot: DataSnapshot) {
        val notifications = snapshot.getValue(TagsListener.TagsTypeToken())
        val result: Result<List<String>> = if (notifications == null) {
            Result.ErrorState(ErrorEntity.BodyNull)
        } else {
            Result.SuccessState(notifications)
        }

        // Only a non-null list reaches the callback, so a missing value at the path, such as a
        // user with no stored alerts, ends with no call at all.
        when (result) {
            is Result.ErrorState -> {

            }
            is Result.SuccessState -> {
                callback.invoke(result.data)
            }
        }
    }

    private class TagsTypeToken : GenericTypeIndicator<List<String>>()
}
