package app.notifications

import app.result.ResultState
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener
import com.nordetor.serdata.entities.ErrorEntity

/**
 * The callback runs only when the snapshot parses to a non-null list of strings. A missing node or
 * a cancelled read invokes nothing.
 */
class TagsListener(val callback: (List<String>) -> Unit): ValueEventListener {
    override fun onCancelled(databaseError: DatabaseError) {
        ResultState.ErrorState(ErrorEntity.Unknown)
    }

    override fun onDataChange(snapshot: DataSnapshot) {
        val notifications = snapshot.getValue(TagsListener.TagsTypeToken())
        val result: ResultState<ErrorEntity, List<String>> = if (notifications == null) {
            ResultState.ErrorState(ErrorEntity.BodyNull)
        } else {
            ResultState.SuccessState(notifications)
        }

        when (result) {
            is ResultState.ErrorState -> {

            }
            is ResultState.SuccessState -> {
                callback.invoke(result.value)
            }
        }
    }

    /**
     * This subclass keeps the List<String> type at runtime so getValue can build the list.
     */
    private class TagsTypeToken : GenericTypeIndicator<List<String>>()
}
