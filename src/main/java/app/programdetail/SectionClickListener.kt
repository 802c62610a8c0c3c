/*
 * A section tap asks host to show the "videos" tabs, puts the section name in the title and hides
 * the avatar.
 */
package app.programdetail

import android.view.View
import app.binding.ListLayoutBinding

class SectionClickListener(
    val presenter: ProgramDetailAdapter,
    val binding: ListLayoutBinding,
    val sectionName: String
) : View.OnClickListener {
    override fun onClick(view: View) {
        // With no host only the tab switch is skipped; the title and avatar still change.
        presenter.host?.updateTabs("videos")
        binding.titleText.text = sectionName
        binding.avatarImage.visibility = View.GONE
    }
}
