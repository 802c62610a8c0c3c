package callbacks

import com.nordetor.ser.common.entities.programDetail.CrossPodcastParametersEntity
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailViewModel

/**
 * The programme's cross-podcast parameters (kind 16): the first entry's id and account go onto
 * the last-programme items built from then on.
 */
class CrossPodcastCallback(private val viewModel: ProgramDetailViewModel, private val kind: Int) :
    (List<CrossPodcastParametersEntity>) -> Unit {
    override fun invoke(parameters: List<CrossPodcastParametersEntity>) {
        viewModel.idCrossPodcast = parameters[0].id
        viewModel.m2Account = parameters[0].m2Account.name
    }
}
