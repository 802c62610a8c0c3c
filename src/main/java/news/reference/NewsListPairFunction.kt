/*
 * Takes cover, column and ad lists as one three-argument callback and passes only the covers and
 * ads to the view model's handleCoverSuccess. The column list is received but not forwarded.
 */
package news.reference

import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.ser.presentation.screens.news.SerNewsColumnViewEntry
import com.nordetor.ser.presentation.screens.news.SerNewsCoverViewEntry
import com.nordetor.ser.presentation.screens.news.SerNewsViewModel

class NewsListPairFunction(private val receiver: SerNewsViewModel) :
    (List<SerNewsCoverViewEntry?>, List<SerNewsColumnViewEntry?>, List<AdvertismentEntity?>) -> Unit {
    override fun invoke(
        p1: List<SerNewsCoverViewEntry?>,
        p2: List<SerNewsColumnViewEntry?>,
        p3: List<AdvertismentEntity?>
    ) {
        // The arguments are passed through as given, so the view model gets the same list objects.
        receiver.handleCoverSuccess(p1, p3)
    }

}
