package states

import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailState
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailViewModel

/** Builds the programme detail's detail state (kind 4) the first time the view model reads it. */
class DetailStateFactory(private val viewModel: ProgramDetailViewModel, private val kind: Int) : () -> Any {
    override fun invoke(): Any = ProgramDetailState.ProgramDetail()
}
