/*
 * Shows news sections as a list in which the selected section displays its icon and title, and
 * every other section displays selectedTitle instead. Only unselected rows get a
 * NewsSectionClickListener carrying the adapter's clickListener. Holders are built by looking up
 * each child view by id, and the build fails with an exception naming the first view that is
 * missing.
 */
package news.sections

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import app.binding.NewsSectionBinding
import base.BaseViewHolder
import androidx.viewbinding.ViewBindings
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.NewsSectionEntity
import views.LayoutInflaterHelper

class NewsSectionAdapter : ListAdapter<NewsSectionEntity, BaseViewHolder>(NewsSectionDiffCallback())
{
	var clickListener : HomeNewsSectionCallback? = null
	override fun onBindViewHolder(holder: BaseViewHolder, position: Int)
	{
		val viewHolder = holder as NewsSectionViewHolder
		val item : NewsSectionEntity = getItem(position)
		// Read at bind time, so a clickListener set later reaches only rows bound after that.
		val callback = clickListener
		// Both text views get the name, so a change of selection only changes visibility.
		viewHolder.binding.selectedTitle.visibility = if(item.isSelected) View.INVISIBLE else View.VISIBLE
		viewHolder.binding.icon.visibility = if(!item.isSelected) View.INVISIBLE else View.VISIBLE
		viewHolder.binding.title.visibility = if(!item.isSelected) View.INVISIBLE else View.VISIBLE
		viewHolder.binding.title.text = item.name
		viewHolder.binding.selectedTitle.text = item.name
		// Selected rows have their listener cleared because holders are reused and may still carry
		// one from an unselected item.
		if(!item.isSelected){
			viewHolder.binding.container.setOnClickListener(NewsSectionClickListener(item, callback, position))
		} else {
			viewHolder.binding.container.setOnClickListener(null)
		}
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder
	{
		val view = LayoutInflaterHelper.inflate(parent, R.layout.news_section_item, parent, false)
		val layout = view as ConstraintLayout
		// Id of the child view that is looked up next, reported if it is missing
		var missingId = R.id.icon
		val icon = ViewBindings.findChildViewById<View>(view, R.id.icon) as AppCompatImageView?
		if (icon != null) {
			missingId = R.id.name
			val title = ViewBindings.findChildViewById<View>(view, R.id.name) as TextView?
			if (title != null) {
				missingId = R.id.selectedTitle
				val selectedTitle = ViewBindings.findChildViewById<View>(view, R.id.selectedTitle) as TextView?
				if (selectedTitle != null) {
					val binding = NewsSectionBinding(layout, layout, icon, title, selectedTitle)
					return NewsSectionViewHolder(binding)
				}
			}
		}
		// For example, a layout that has icon but lacks name reports the resource name of
		// R.id.name.
		throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
	}
}
