/*
 * Receives the covers from the station source, stores them on NewsHomeViewModel and counts them as
 * one part toward the combined onLoaded delivery.
 */
package app.news

import com.nordetor.ser.common.entities.MostListenedNewsEntity
import com.nordetor.ser.common.entities.NewsCoverEntity

class ResultDispatcher(
    private val receiver: NewsHomeViewModel,
    private val callback: (List<NewsCoverEntity>, List<MostListenedNewsEntity>, List<MostListenedNewsEntity>) -> Unit,
) : (List<NewsCoverEntity>) -> Unit {

    override fun invoke(data: List<NewsCoverEntity>) {
        receiver.newsCovers = data
        receiver.deliverWhenReady(callback)
    }
}
