package updates

import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailState
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailViewModel

/** Builds the programme detail's update state (kind 7) the first time the view model reads it. */
class UpdateStateFactory(private val viewModel: ProgramDetailViewModel, private val kind: Int) : () -> Any {
    override fun invoke(): Any = ProgramDetailState.ProgramUpdate()
}
