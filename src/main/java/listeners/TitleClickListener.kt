package listeners

import android.view.View
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.MyContentEvents
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.MyContentAdapter

/**
 * A title row of the saved content: opens the whole list of its block. [text] is the title's string
 * resource, which tells the blocks apart.
 */
class TitleClickListener(private val text: Int, private val adapter: MyContentAdapter) : View.OnClickListener {
    override fun onClick(view: View) {
        val title = view.context.getString(text)
        when (text) {
            R.string.downloaded_audios -> adapter.titleClick(text, true)
            R.string.your_audios -> adapter.titleClick(text, false)
            R.string.videos -> adapter.videoListClicked(title)
            R.string.programs -> adapter.screen.viewModel.events.setValue(MyContentEvents.ProgramListRequested(title))
            R.string.sections -> adapter.screen.viewModel.events.setValue(MyContentEvents.SectionListRequested(title))
            R.string.podcast -> adapter.screen.viewModel.events.setValue(MyContentEvents.OriginalPodcastListRequested(title))
        }
    }
}
