package programads

import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailViewModel

/** The programme detail's ads of a regional station (kind 12): handed to onAdsLoaded. */
class ProgramAdsResultCallback(private val viewModel: ProgramDetailViewModel, private val kind: Int) :
    (List<AdvertismentEntity>) -> Unit {
    override fun invoke(ads: List<AdvertismentEntity>) = viewModel.onAdsLoaded(ads)
}
