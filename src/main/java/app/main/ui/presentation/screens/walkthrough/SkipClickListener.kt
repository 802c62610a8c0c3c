package app.main.ui.presentation.screens.walkthrough

import android.view.View
import com.nordetor.ser.presentation.screens.walkthrough.WalkthroughFragment

/** The walkthrough's skip: leaves the pages for the onboarding. */
class SkipClickListener(private val fragment: WalkthroughFragment) : View.OnClickListener {
    override fun onClick(view: View) = (fragment.viewModel as WalkthroughViewModel).skip()
}
