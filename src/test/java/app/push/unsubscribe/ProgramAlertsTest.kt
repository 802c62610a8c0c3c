package app.push.unsubscribe

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.nordetor.ser.HostStart
import com.nordetor.ser.common.entities.ProgramEntity
import com.urbanairship.UAirship
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import user.ImageLoader

/** Job 48: a programme's alerts become push tags and the user's profile alerts, and go again. */
@RunWith(RobolectricTestRunner::class)
class ProgramAlertsTest {
    private val server = HostStart.server()

    @After
    fun tearDown() {
        HostStart.stop(server)
    }

    private fun stored(path: String): Any? {
        var value: Any? = null
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { value = snapshot.getValue() }
            override fun onCancelled(error: DatabaseError) {}
        })
        return value
    }

    @Test
    fun subscribeThenUnsubscribeProgramAlerts() {
        val app = RuntimeEnvironment.getApplication()
        HostStart.providers(app)
        HostStart.online(app)
        val koin = GlobalContext.get()
        // A remembered user, as the log-in stores it.
        val session = koin.get<ImageLoader>().session
        session.editor.putString("userid", server.accounts.user("demo@radio.example")!!.id).commit()
        val alerts = "users/${session.currentUserId()}/profile/alerts"
        val before = UAirship.shared().channel.tags.toList()
        val program = ProgramEntity(programId = "p1", normalizedName = "hoy-por-hoy")
        koin.get<SubscribeProgramPushNotifications>()(program)
        HostStart.settle(1)
        val tags = UAirship.shared().channel.tags.toList()
        val added = tags - before.toSet()
        assertTrue(added.isNotEmpty() && added.all { it.startsWith("hoy-por-hoy_") })
        assertEquals(tags, stored(alerts))
        // A programme never subscribed takes no tag away.
        koin.get<UnsubscribeProgramViewModel>().unsubscribe(ProgramEntity(programId = "p2", normalizedName = "la-ventana"))
        HostStart.settle(1)
        assertEquals(tags, UAirship.shared().channel.tags.toList())
        koin.get<UnsubscribeProgramViewModel>().unsubscribe(program)
        HostStart.settle(1)
        assertEquals(before, UAirship.shared().channel.tags.toList())
        assertEquals(before, stored(alerts) ?: emptyList<String>())
    }
}
