/*
 * firstRun() builds HomeActivity twice: the first must start FocusIndicatorsActivity, the second
 * must not, and the tour's intent is returned. The tests build the tour from that intent and drive
 * its next, previous and skip views, reading the "n de 3" counter. The second test shows that the
 * reached mark is saved: a tour built again from the same intent opens at mark 2.
 */
package com.nordetor.ser.presentation.screens.focusViewsIndicators

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.nordetor.ser.HostStart
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home's first run opens the coach-mark tour; next, previous, skip and the saved index. */
@RunWith(RobolectricTestRunner::class)
class FocusIndicatorsActivityTest {
    private val server = HostStart.server()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = HostStart.stop(server)

    /** The intent the home's first run starts (a second run starts none). */
    private fun firstRun(): Intent {
        HostStart.providers(app)
        HostStart.online(app)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        HostStart.settle(2)
        // first() throws if the recorded starts end without the tour; any starts before it are
        // consumed and dropped.
        val tour = generateSequence { shadowOf(home).nextStartedActivity }
            .first { it.component?.className == FocusIndicatorsActivity::class.java.name }
        // A second home on the same preferences must see the tour as already shown.
        val again = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        HostStart.settle(1)
        // Compares components, so any start of the tour's class fails the check.
        assertTrue(generateSequence { shadowOf(again).nextStartedActivity }.none { it.component == tour.component })
        return tour
    }

    /**
     * Both helpers throw if the id is not in the current layout.
     */
    private fun Activity.counter() = findViewById<TextView>(R.id.tvCounter)!!.text.toString()
    private fun Activity.click(id: Int) = findViewById<android.view.View>(id)!!.performClick()

    @Test
    fun theTourStepsForwardAndBackAndEndsAfterTheLastMark() {
        val tour = Robolectric.buildActivity(FocusIndicatorsActivity::class.java, firstRun()).setup().get()
        assertEquals("1 de 3", tour.counter())
        assertEquals(app.getString(R.string.focus_home_stations), tour.findViewById<TextView>(R.id.tvText)!!.text.toString())
        // From mark 1, two nexts reach 3 of 3, a previous goes back to 2, and two more nexts pass
        // the last mark, which ends the tour.
        tour.click(R.id.tvNext)
        tour.click(R.id.tvNext)
        assertEquals("3 de 3", tour.counter())
        tour.click(R.id.tvPrev)
        assertEquals("2 de 3", tour.counter())
        tour.click(R.id.tvNext)
        tour.click(R.id.tvNext)
        // Passing the last mark finishes the tour with RESULT_OK.
        assertTrue(tour.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(tour).resultCode)
    }

    @Test
    fun aReopenedTourResumesAtItsSavedMarkAndSkipEndsIt() {
        val intent = firstRun()
        // This first instance is dropped after one next; only the mark it saves matters.
        Robolectric.buildActivity(FocusIndicatorsActivity::class.java, intent).setup().get().click(R.id.tvNext)
        val reopened = Robolectric.buildActivity(FocusIndicatorsActivity::class.java, intent).setup().get()
        assertEquals("2 de 3", reopened.counter())
        reopened.click(R.id.tvSkip)
        assertTrue(reopened.isFinishing)
        // Skip ends the tour without starting another screen.
        assertNull(shadowOf(reopened).nextStartedActivity)
    }
}
