package app.alarm2

import alarm.AlarmHolder

/**
 * Holds an AlarmHolder for the sleep timer's cancel path, which reads it as repository; declares
 * no members of its own.
 */
class AlarmRepositoryHolder(val repository: AlarmHolder)
