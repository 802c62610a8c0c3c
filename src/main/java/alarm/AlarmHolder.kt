package alarm

/**
 * Holds the scheduler passed in at construction. The reference cannot be reassigned.
 */
class AlarmHolder (val alarmFramework : AlarmScheduler)

/** The auto-off dialog's name for [AlarmHolder.alarmFramework]. */
val AlarmHolder.alarmScheduler get() = alarmFramework
