/*
 * Opens the private preferences file that StopMediaAlarmScheduler uses to persist its alarm
 * trigger time.
 */
package app.alarm

import android.content.Context
import android.content.SharedPreferences

class AlarmStore(context: Context) {

    val prefs: SharedPreferences =
        context.getSharedPreferences("ser_alarms", Context.MODE_PRIVATE)
}
