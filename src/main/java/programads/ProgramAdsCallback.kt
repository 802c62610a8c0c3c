package programads

import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailViewModel
import com.nordetor.serdata.entities.ErrorEntity

/** The programme detail's ad error (kind 10, a regional station's ads): posted as the screen's error. */
class ProgramAdsCallback(private val viewModel: ProgramDetailViewModel, private val kind: Int) : (ErrorEntity) -> Unit {
    override fun invoke(error: ErrorEntity) = viewModel.postError(error)
}
