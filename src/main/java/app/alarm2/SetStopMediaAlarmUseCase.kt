package app.alarm2

import alarm.AlarmHolder

/**
 * Starts the sleep timer: playback stops after the given number of seconds, replacing any earlier
 * timer.
 */
class SetStopMediaAlarmUseCase(private val alarmRepository: AlarmHolder) {

    operator fun invoke(seconds: Int) {
        alarmRepository.alarmFramework.schedule(seconds)
    }
}
