package app.home

import L0.DataSnapshot
import N2.h
import com.nordetor.serdata.entities.ErrorEntity
import fi.C_2
import fi.MutableStateFlow
import model.HomeData
import p7.DatabaseError
import p7.ValueEventListener
import p7.d_2
import result.Result
import source.PodcastSource

/**
 * Publishes home data from the "alternativeHome" query. The listener is attached once, in init. A
 * snapshot that maps to HomeData replaces the whole state value. A null mapping leaves the
 * previous value, initially an empty HomeData, in place.
 */
class AlternativeHomeProvider(reference: d_2) : PodcastSource {

    /**
     * Starts from a default HomeData, so collectors get a value before the first snapshot arrives.
     */
    private val state: MutableStateFlow<HomeData> = C_2.a(HomeData())

    override fun get(): MutableStateFlow<HomeData> = state

    init {
        val query: h = reference.i("alternativeHome")

        query.e(object : ValueEventListener {
            override fun onCancelled(databaseError: DatabaseError) {
                Result.ErrorState<DataSnapshot>(ErrorEntity.Unknown)
            }

            override fun onDataChange(dataSnapshot: DataSnapshot) {
                val data = dataSnapshot.d(HomeData::class.java)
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
