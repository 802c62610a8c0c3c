/*
 * Subscribes and unsubscribes a programme's push alerts through the Koin use case and view model.
 * It then compares the Urban Airship channel tags with the list stored at
 * users/<id>/profile/alerts. Tags are judged as a difference against those present before, so tags
 * set up earlier do not matter. The first test needs a user id written to the session's
 * preferences before subscribing; the second checks only tags.
 */
package app.push.unsubscribe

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

/** A programme's alerts become push tags and the user's profile alerts, and go again. */
@RunWith(RobolectricTestRunner::class)
class ProgramAlertsTest {
    private val server = HostStart.server()

    @After
    fun tearDown() {
        HostStart.stop(server)
    }

    @Test
    fun subscribeThenUnsubscribeProgramAlerts() {
        val app = RuntimeEnvironment.getApplication()
        HostStart.providers(app)
        HostStart.online(app)
        val koin = GlobalContext.get()
        // A remembered user, as the log-in stores it.
        val session = koin.get<ImageLoader>().session
        // !! fails if the account is missing, and commit writes synchronously, so currentUserId
        // reads the id on the next line.
        session.editor.putString("userid", server.accounts.user("demo@radio.example")!!.id).commit()
        // The path is built from the id read back through the session, so it names the same user
        // the alerts are stored for.
        val alerts = "users/${session.currentUserId()}/profile/alerts"
        val before = UAirship.shared().channel.tags.toList()
        val program = ProgramEntity(programId = "p1", normalizedName = "hoy-por-hoy")
        koin.get<SubscribeProgramPushNotifications>()(program)
        HostStart.settle(1)
        val tags = UAirship.shared().channel.tags.toList()
        val added = tags - before.toSet()
        // Every new tag must begin with the normalized name plus "_" or with "programs_p1_", e.g.
        // "hoy-por-hoy_..." or "programs_p1_...".
        assertTrue(added.isNotEmpty() && added.all { it.startsWith("hoy-por-hoy_") || it.startsWith("programs_p1_") })
        // The stored alerts must equal the whole tag list, including tags present before, in the
        // same order.
        assertEquals(tags, HostStart.stored(alerts))
        // A programme never subscribed takes no tag away.
        koin.get<UnsubscribeProgramViewModel>().unsubscribe(ProgramEntity(programId = "p2", normalizedName = "la-ventana"))
        HostStart.settle(1)
        // Unsubscribing "p2", which had no tags, leaves the tag list exactly as it was.
        assertEquals(tags, UAirship.shared().channel.tags.toList())
        koin.get<UnsubscribeProgramViewModel>().unsubscribe(program)
        HostStart.settle(1)
        assertEquals(before, UAirship.shared().channel.tags.toList())
        // A missing stored node counts as an empty list, so the check passes whether unsubscribing
        // clears the list or removes it.
        assertEquals(before, HostStart.stored(alerts) ?: emptyList<String>())
    }

    /** Two programmes subscribed in a row on one use case both get their alerts' tags. */
    @Test
    fun twoProgrammesSubscribedInARowBothGetAlerts() {
        val app = RuntimeEnvironment.getApplication()
        HostStart.providers(app)
        HostStart.online(app)
        val koin = GlobalContext.get()
        val before = UAirship.shared().channel.tags.toList()
        val programs = listOf(ProgramEntity(programId = "p1", normalizedName = "hoy-por-hoy"), ProgramEntity(programId = "p2", normalizedName = "la-ventana"))
        // One use-case instance is invoked twice with no settle between the calls, so the second
        // call must not cancel or replace the first.
        val subscribe = koin.get<SubscribeProgramPushNotifications>()
        programs.forEach { subscribe(it) }
        HostStart.settle(1)
        // Measured before unsubscribing. The unsubscribe calls only put the channel back; the
        // assertion uses the tags added here.
        val added = UAirship.shared().channel.tags - before.toSet()
        programs.forEach { koin.get<UnsubscribeProgramViewModel>().unsubscribe(it) }
        HostStart.settle(1)
        assertTrue(added.any { it.startsWith("programs_p1_") } && added.any { it.startsWith("programs_p2_") })
    }
}
