/*
 * Reads the program-detail ad slots through the AdsRepository taken from Koin, first as stored and
 * then after the database node is deleted. Only the first emission of each flow is compared, so
 * the test relies on the repository emitting the current state first. Teardown stops the server,
 * clears the redirect and DNS properties and stops Koin, so the next test starts from nothing.
 */
package ads2

import com.google.firebase.database.FirebaseDatabase
import com.nordetor.ser.HostStart
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import result.Result
import server.ServerRedirect

/** A screen's ad slots come from the realtime database (settings/ads/<screen>); a screen with none set gets BodyNull. */
@RunWith(RobolectricTestRunner::class)
class AdsRepositoryTest {
    private val server = HostStart.server()

    @After
    fun tearDown() {
        server.stop()
        listOf(ServerRedirect.PROPERTY, "ser.dns.host", "ser.dns.port").forEach { System.clearProperty(it) }
        stopKoin()
    }

    @Test
    fun slotsComeFromTheDatabaseAndAMissingConfigurationIsBodyNull() = runBlocking {
        val ads = GlobalContext.get().get<AdsRepository>()
        // The cast fails the test if the first emission is an error instead of the slots.
        val slots = ads.observeProgramDetailAds {}.first() as Result.SuccessState
        assertEquals(listOf("/0000/stub/app/ser/program_detail"), slots.data.map { it.android })
        // With the node gone, a fresh observation must give BodyNull instead of an empty list.
        FirebaseDatabase.getInstance().getReference("settings/ads/program_detail").removeValue()
        assertEquals(Result.ErrorState<Any>(ErrorEntity.BodyNull), ads.observeProgramDetailAds {}.first())
    }
}
