package app.video

import com.nordetor.ser.common.entities.VideoContentEntity
import gj.v
import ij.f_2
import ij.y_2

/**
 * A suspending call. Each call takes the whole url string from the caller.
 */
interface VideoContentApi {
    @f_2
    suspend fun fetchVideoContent(@y_2 url: String): v<VideoContentEntity>
}
