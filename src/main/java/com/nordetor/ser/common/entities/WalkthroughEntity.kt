package com.nordetor.ser.common.entities

import androidx.annotation.Keep

/**
 * One page of the walkthrough, as stored in the realtime database: the image it shows. The no-arg
 * form lets the database fill it in.
 */
@Keep
data class WalkthroughEntity(var imageUrl: String = "")
