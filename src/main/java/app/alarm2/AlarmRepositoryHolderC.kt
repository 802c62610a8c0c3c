/*
 * Same shape as the B holder: a private AlarmHolder and nothing else.
 */
package app.alarm2

import alarm.AlarmHolder

class AlarmRepositoryHolderC(private val alarmRepository: AlarmHolder)
