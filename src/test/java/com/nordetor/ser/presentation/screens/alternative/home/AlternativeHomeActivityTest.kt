/*
 * Runs the realtime database flag "alternativeHome/active" through off, on and off again. Off,
 * HomeActivity starts nothing; on, it starts AlternativeHomeActivity in a new, cleared task, whose
 * play button queues exactly one streaming item; off again, the alternative starts HomeActivity.
 * The settle calls between steps give the database listeners time to reach the activities on the
 * main looper.
 */
package com.nordetor.ser.presentation.screens.alternative.home

import android.content.Intent
import com.google.firebase.database.FirebaseDatabase
import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import com.nordetor.ser.HostStart
import com.nordetor.ser.presentation.screens.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import queue.PlayerQueue
import server.StubServer

/** The realtime database's "alternativeHome" switch replaces the home, and gives it back. */
@RunWith(RobolectricTestRunner::class)
class AlternativeHomeActivityTest {
    private val server: StubServer = HostStart.server()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = HostStart.stop(server)

    @Test
    fun theSwitchOpensTheAlternativeHomeAndItsStreamPlays() {
        // A returning user: the home's first run would open the coach marks.
        app.getSharedPreferences("preferences", android.content.Context.MODE_PRIVATE).edit().putBoolean("tutorialCalreRio", true).commit()
        // Providers and network are set before the home is built, so it starts with the database
        // and a Wi-Fi connection.
        HostStart.providers(app)
        HostStart.online(app)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        HostStart.settle(2)
        // Switched off (the server's data): the home stays.
        assertNull(shadowOf(home).nextStartedActivity)

        val switch = FirebaseDatabase.getInstance().getReference("alternativeHome/active")
        switch.setValue(true)
        HostStart.settle(1)
        // nextStartedActivity hands over the recorded intent once; after the 1 second settle it
        // must be the alternative home's.
        val open = shadowOf(home).nextStartedActivity
        assertEquals(AlternativeHomeActivity::class.java.name, open.component!!.className)
        // Both flags are masked out and compared together: with only NEW_TASK set the result would
        // equal NEW_TASK alone and fail, while any other flags are ignored.
        val newTask = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        assertEquals(newTask, open.flags and newTask)

        // Built from the captured intent, so the alternative home gets the same extras the home
        // sent.
        val alternative = Robolectric.buildActivity(AlternativeHomeActivity::class.java, open).setup().get()
        HostStart.settle(1)
        assertEquals("Radio Meseta", alternative.binding.titleTv.text.toString())
        alternative.binding.playIv.performClick()
        HostStart.settle(2)
        // single() fails on an empty queue or on more than one item, and the cast fails unless the
        // item is a Streaming entry.
        val played = PlayerQueue.items.single() as DorraVoItemEntity.Streaming
        assertEquals("alternativa-001000", played.id)

        // Switched off again: the normal home comes back.
        switch.setValue(false)
        // The same database reference is written again; the alternative home, not the original
        // one, must react.
        HostStart.settle(1)
        assertEquals(HomeActivity::class.java.name, shadowOf(alternative).nextStartedActivity.component!!.className)
    }
}
