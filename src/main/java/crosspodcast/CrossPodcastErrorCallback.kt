package crosspodcast

import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailViewModel
import com.nordetor.serdata.entities.ErrorEntity

/** The programme detail's cross-podcast error (kind 15): posted as the screen's error. */
class CrossPodcastErrorCallback(private val viewModel: ProgramDetailViewModel, private val kind: Int) : (ErrorEntity) -> Unit {
    override fun invoke(error: ErrorEntity) = viewModel.postError(error)
}
