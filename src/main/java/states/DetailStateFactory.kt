package states

import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailState
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailViewModel

/**
 * The programme detail's detail-state supplier (kind 4): the posted detail, or a new one. The same
 * branch stands as ViewAction kind 4, a file the build leaves out.
 */
class DetailStateFactory(private val viewModel: ProgramDetailViewModel, private val kind: Int) : () -> Any {
    override fun invoke(): Any = viewModel.detailData.value ?: ProgramDetailState.ProgramDetail()
}
