/*
 * Drives StopMediaAlarmScheduler against Robolectric's shadow AlarmManager and reads back the
 * scheduled alarms and remainingSeconds. schedule takes seconds: 900 gives a trigger 900_000 ms
 * ahead, as an RTC_WAKEUP alarm aimed at StopMediaBroadcastReceiver. Every scheduler here is built
 * on the same application context with its own AlarmStore, so one instance can cancel an alarm set
 * by another.
 */
package app.alarm

import android.app.AlarmManager
import android.content.Context
import com.nordetor.ser.data.alarm.framework.StopMediaBroadcastReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Sleep timer: the stop alarm is set for the chosen time, remembered, and cancelled. */
@RunWith(RobolectricTestRunner::class)
class StopMediaAlarmSchedulerTest {
    /** Each test runs in a fresh Application; its Koin start ends with it. */
    @After
    fun stopApp() = stopKoin()

    /**
     * Fields are built per test instance, so each test gets a new scheduler on that test's
     * application.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    private val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val scheduler = StopMediaAlarmScheduler(context, AlarmStore(context))

    @Test
    fun schedulesTheStopBroadcastAndCountsDown() {
        val before = System.currentTimeMillis()
        scheduler.schedule(900)

        val alarm = alarms.nextScheduledAlarm!!
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        // The trigger is bounded by the clock read before and after the call, so the window
        // absorbs the time schedule itself took.
        assertTrue(alarm.triggerAtTime in before + 900_000..System.currentTimeMillis() + 900_000)
        val target = shadowOf(alarm.operation).savedIntent.component!!.className
        assertEquals(StopMediaBroadcastReceiver::class.java.name, target)
        // 899..900 allows for up to a second elapsed, or rounding down, between scheduling and
        // reading.
        assertTrue(scheduler.remainingSeconds() in 899..900)
    }

    @Test
    fun rescheduleKeepsOneAlarmAndCancelClearsIt() {
        scheduler.schedule(300)
        scheduler.schedule(600)
        // The second schedule replaces the first instead of adding to it, and the remaining time
        // follows the 600 s call.
        assertEquals(1, alarms.scheduledAlarms.size)
        assertTrue(scheduler.remainingSeconds() in 599..600)

        scheduler.cancel()
        assertNull(alarms.nextScheduledAlarm)
        // After cancel the remaining time is negative, not zero.
        assertTrue(scheduler.remainingSeconds() < 0)
    }

    @Test
    fun anotherSchedulerCancelsTheAlarmSetBefore() {
        scheduler.schedule(300)
        // A different instance with a new AlarmStore still finds and cancels the earlier alarm, so
        // the alarm is not tied to the scheduler object that set it.
        StopMediaAlarmScheduler(context, AlarmStore(context)).cancel()
        assertNull(alarms.nextScheduledAlarm)
    }

    @Test
    fun negativeDurationSetsNothing() {
        // A negative duration schedules no alarm at all.
        scheduler.schedule(-1)
        assertNull(alarms.nextScheduledAlarm)
    }
}
