package com.nordetor.ser.data.unregister

import androidx.annotation.Keep

/**
 * The account service's answer to a subscription check: result.values[0] is "ok" or "ko", and on
 * "ok" values[2] tells whether the user still receives newsletters ("true"/"false").
 */
@Keep
data class UnregisterEntity(val data: Data) {
    @Keep
    data class Data(val result: Values)

    @Keep
    data class Values(val values: List<String> = emptyList())
}
