package tracking

import com.nordetor.ser.presentation.screens.home.seryo.mycontent.MyContentFragment

/** Sets the analytics section and subsection of the saved-content screen. */
object ContentAnalytics {
    fun track(fragment: MyContentFragment, section: String, subsection: String) {
        fragment.viewModel.analyticsManager.section = section
        fragment.viewModel.analyticsManager.sectionProgram = subsection
    }
}
