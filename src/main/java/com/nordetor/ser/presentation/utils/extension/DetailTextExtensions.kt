package com.nordetor.ser.presentation.utils.extension

import app.time.DurationFormat
import core.DateFormatter

/** A publication date as the lists show it ("2024-03-05T10:00:00Z" -> "05/03/2024"); null gives "". */
fun String?.convertStringToDate(): String = DateFormatter.format(this ?: "")

/** A length in seconds as hours, minutes and seconds ("mm:ss", or "h:mm:ss" from one hour on). */
fun Long.convertToDMS(): String = DurationFormat.format(this * 1000L)
