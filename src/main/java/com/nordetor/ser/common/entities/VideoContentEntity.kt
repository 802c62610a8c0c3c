package com.nordetor.ser.common.entities

import androidx.annotation.Keep

/**
 * Body of a video content answer (VideoContentApi.fetchVideoContent). No caller reads a field of
 * it yet, so it holds none.
 */
@Keep
class VideoContentEntity
