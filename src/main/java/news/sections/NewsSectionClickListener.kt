package news.sections

import android.view.View
import com.nordetor.ser.common.entities.NewsSectionEntity

/**
 * Reports a click on a section tab, with the position the row had when it was bound. A null
 * callback makes the click do nothing.
 */
class NewsSectionClickListener(
    private val section: NewsSectionEntity,
    private val callback: HomeNewsSectionCallback?,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        callback?.onSectionSelected(section, position)
    }
}
