/*
 * Mirrors the alternativeHome node of a Firebase Realtime Database into a StateFlow of HomeData
 * that starts empty and is replaced whenever the node decodes.
 */
package app.home

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.flow.MutableStateFlow
import model.HomeData
import result.Result
import source.PodcastSource

class AlternativeHomeProvider(reference: DatabaseReference) : PodcastSource {

    private val state: MutableStateFlow<HomeData> = MutableStateFlow(HomeData())

    /**
     * Returns the same mutable flow every time, so callers can also write to it.
     */
    override fun get(): MutableStateFlow<HomeData> = state

    init {
        val query: Query = reference.child("alternativeHome")

        // Registered once in the constructor; the listener fires with the current value and again
        // on each change.
        query.addValueEventListener(object : ValueEventListener {
            override fun onCancelled(databaseError: DatabaseError) {
                // When the listener is cancelled, the state keeps its last value.
                Result.ErrorState<DataSnapshot>(ErrorEntity.Unknown)
            }

            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // getValue yields null when the node is missing or empty; that case leaves the
                // state unchanged.
                val data = dataSnapshot.getValue(HomeData::class.java)
                val body = if (data == null) {
                    Result.ErrorState<HomeData>(ErrorEntity.BodyNull)
                } else {
                    Result.SuccessState(data)
                }
                when (body) {
                    is Result.ErrorState -> { }
                    is Result.SuccessState ->{
                        state.value = body.value
                    }
                }
            }
        })
    }

}
