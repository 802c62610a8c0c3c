/*
 * Day selection for display; @Keep guards it against code shrinking.
 */
package com.nordetor.ser.presentation.entities

import androidx.annotation.Keep

@Keep
data class DateViewEntity(
    var daySelected: String,
    var dateBeauty: String = "",
    var isToday: Boolean = false,
)
