package serads

import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailViewModel

/** The programme detail's ads of the main station (kind 9): handed to onAdsLoaded. */
class SerAdsCallback(private val viewModel: ProgramDetailViewModel, private val kind: Int) :
    (List<AdvertismentEntity>) -> Unit {
    override fun invoke(ads: List<AdvertismentEntity>) = viewModel.onAdsLoaded(ads)
}
