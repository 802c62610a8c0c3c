/*
 * Takes two cover lists and an ad list, and forwards the first cover list with the ads to
 * handleCoverSuccess. The second cover list is not read.
 */
package news.reference

import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.ser.presentation.screens.news.SerNewsCoverViewEntry
import com.nordetor.ser.presentation.screens.news.SerNewsViewModel

class NewsListPairFunctionAlt(private val receiver: SerNewsViewModel) :
    (List<SerNewsCoverViewEntry?>, List<SerNewsCoverViewEntry?>, List<AdvertismentEntity?>) -> Unit {
    override fun invoke(
        p1: List<SerNewsCoverViewEntry?>,
        p2: List<SerNewsCoverViewEntry?>,
        p3: List<AdvertismentEntity?>
    ) {
        receiver.handleCoverSuccess(p1, p3)
    }

}
