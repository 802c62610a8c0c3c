package news.sections

import com.nordetor.ser.common.entities.NewsSectionEntity

/**
 * Told when the user picks a news section tab, with the tab's position in the list.
 */
interface HomeNewsSectionCallback {
    fun onSectionSelected(section: NewsSectionEntity, position: Int)
}
