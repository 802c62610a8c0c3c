/*
 * Schedules one exact wake-up alarm that broadcasts to StopMediaBroadcastReceiver after a delay in
 * seconds, and keeps its wall-clock trigger time in AlarmStore's preferences. schedule cancels any
 * earlier alarm first, cancel clears both the alarm and the stored time, and remainingSeconds
 * reads only the stored time without asking AlarmManager.
 */
package app.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import alarm.AlarmScheduler
import com.nordetor.ser.data.alarm.framework.StopMediaBroadcastReceiver

class StopMediaAlarmScheduler(
    context: Context,
    val alarmStore: AlarmStore
) : AlarmScheduler {

    val appContext: Context = context.applicationContext
    val alarmManager =
        appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    var stopIntent: PendingIntent? = null

    override fun schedule(seconds: Int) {

        // Negative delays return early and leave any current alarm and stored time untouched.
        if (seconds < 0) return

        cancel()

        val timeInMillis = System.currentTimeMillis() + (seconds * 1000)

        val intent = Intent(appContext, StopMediaBroadcastReceiver::class.java)

        val pendingIntent = PendingIntent.getBroadcast(
            appContext,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        stopIntent = pendingIntent

        alarmManager.setExact(
            AlarmManager.RTC_WAKEUP,
            timeInMillis,
            pendingIntent
        )

        alarmStore.prefs.edit()
            .putLong("stop_media_alarm_millis", timeInMillis)
            .apply()
    }

    /**
     * Without a cached intent, FLAG_NO_CREATE returns the existing matching broadcast or null, so
     * nothing is created just to be cancelled.
     */
    override fun cancel() {

        (stopIntent ?: PendingIntent.getBroadcast(
            appContext,
            0,
            Intent(appContext, StopMediaBroadcastReceiver::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_NO_CREATE
        ))?.let {
            alarmManager.cancel(it)
        }

        alarmStore.prefs.edit()
            .remove("stop_media_alarm_millis")
            .apply()
    }

    override fun remainingSeconds(): Int {

        val millis = alarmStore.prefs.getLong(
            "stop_media_alarm_millis",
            -1L
        )

        val diff = millis - System.currentTimeMillis()

        // Division truncates toward zero, so 90500 ms left gives 90; a missing time reads as -1
        // and gives a negative result.
        return (diff / 1000).toInt()
    }
}
