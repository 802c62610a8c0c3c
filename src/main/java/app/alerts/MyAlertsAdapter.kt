/*
 * Shows the user's alert groups as a list, with one view type per model kind. Common and podcast
 * alerts get a single switch row. Stations, programs and sections each get a nested list backed by
 * its own adapter. Every nested adapter is built with the same tags live data and press listener,
 * so one tag change reaches each row observing it. Each holder's bind casts the model to the kind
 * its view type expects.
 */
package app.alerts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.home.seryo.myalerts.AlertPressListener
import com.nordetor.ser.presentation.screens.home.seryo.myalerts.MyAlertsModel
import app.binding.HeaderBodyBinding
import app.binding.LabelItemBinding
import app.binding.RecyclerWithTitleBinding
import androidx.viewbinding.ViewBindings

class MyAlertsAdapter(
		val tagsLiveData: MutableLiveData<List<String>>,
		val pressListener: AlertPressListener) :
		ListAdapter<MyAlertsModel, MyAlertsAdapter.AlertViewHolder<MyAlertsModel>>(diffCallback) {
	
	companion object {
		val diffCallback: DiffUtil.ItemCallback<MyAlertsModel> =
				object : DiffUtil.ItemCallback<MyAlertsModel>() {
					// Items count as the same only when fully equal, so any change to a model is
					// treated as a removal plus an insertion rather than an in-place update.
					override fun areItemsTheSame(
							oldItem: MyAlertsModel,
							newItem: MyAlertsModel): Boolean {
						return oldItem == newItem
					}
					
					override fun areContentsTheSame(
							oldItem: MyAlertsModel,
							newItem: MyAlertsModel): Boolean {
						return oldItem == newItem
					}
				}
	}
	
	/**
	 * These numbers must match the branches in onCreateViewHolder: 0 and 4 share the header row, 1
	 * is the stations row, and 2 and 3 the titled list. The when has no else, so a new model kind
	 * will not compile here until it is given a type.
	 */
	override fun getItemViewType(position: Int): Int {
		val item = getItem(position)
		
		return when (item) {
			is MyAlertsModel.Common -> 0
			is MyAlertsModel.Stations -> 1
			is MyAlertsModel.Programs -> 2
			is MyAlertsModel.Sections -> 3
			is MyAlertsModel.Podcast -> 4
		}
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlertViewHolder<MyAlertsModel> {
		val inflater = LayoutInflater.from(parent.context)
		
		return when (viewType) {
			// Podcast rows reuse the common row, and CommonAlertViewHolder.bind turns a podcast
			// into a common model.
			0, 4 -> {
				val view = inflater.inflate(R.layout.header_body, parent, false)
				val layout = view as ConstraintLayout
				// Each child is looked up in turn so that the first missing ID can be reported.
				var missingId = R.id.alertToggle
				val toggle = ViewBindings.findChildViewById<View>(view, R.id.alertToggle) as SwitchCompat?
				if (toggle != null) {
					missingId = R.id.alertLabel
					val label = ViewBindings.findChildViewById<View>(view, R.id.alertLabel) as TextView?
					if (label != null) {
						val headerBinding = HeaderBodyBinding(layout, layout, toggle, label, 0)
						return CommonAlertViewHolder(headerBinding)
					}
				}
				// Reached when either lookup fails, and missingId then names the absent view: if
				// the toggle is found but the label is not, the label's ID is reported.
				throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
			}
			
			1 -> {
				val view = inflater.inflate(R.layout.alerts_stations_item, parent, false)
				var missingId = R.id.alertsStationsList
				val list = ViewBindings.findChildViewById<View>(view, R.id.alertsStationsList) as RecyclerView?
				if (list != null) {
					missingId = R.id.alertsStationsTitle
					// The title is only checked for presence and is not passed into the binding.
					if (ViewBindings.findChildViewById<View>(view, R.id.alertsStationsTitle) as TextView? != null) {
						val layout = view as ConstraintLayout
						val labelBinding = LabelItemBinding(layout, list, 0)
						return StationAlertViewHolder(labelBinding)
					}
				}
				throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
			}
			
			else -> {
				// Programs and sections share one titled list layout and differ only in their
				// nested adapter and title string.
				val rootView = RecyclerWithTitleBinding.inflate(inflater, parent)
				
				// Any type not matched earlier ends up here, so both 3 and an unexpected value
				// become a section row.
				when (viewType) {
					2 -> ProgramAlertViewHolder(rootView.root).apply {
						programAdapter = ProgramNotificationsAdapter(tagsLiveData, pressListener)
						rootView.titleText.text =
								itemView.context.getString(R.string.alerts_shows)
						rootView.recyclerView.adapter = programAdapter
					}
					
					else -> SectionAlertViewHolder(rootView.root).apply {
						sectionAdapter = SectionAlertsAdapter(tagsLiveData, pressListener)
						rootView.titleText.text =
								itemView.context.getString(R.string.alerts_sections)
						rootView.recyclerView.adapter = sectionAdapter
					}
				}
			}
		}
	}
	
	override fun onBindViewHolder(holder: AlertViewHolder<MyAlertsModel>, position: Int) {
		// Each holder's bind casts to the kind it was created for, so an item whose kind does not
		// match its view type throws a ClassCastException.
		holder.bind(getItem(position))
	}
	
	/**
	 * With in variance, a holder for the whole model family can be used where a holder for one
	 * kind is expected.
	 */
	abstract class AlertViewHolder<in T : MyAlertsModel>(view: View) :
			RecyclerView.ViewHolder(view) {
		abstract fun bind(item: T)
	}
	
	inner class CommonAlertViewHolder(val binding: HeaderBodyBinding) :
			AlertViewHolder<MyAlertsModel>(binding.root) {
		/**
		 * There is one observer per holder, so bind can remove it before adding it again and a
		 * reused holder is never registered twice.
		 */
		val tagsObserver = CommonAlertObserver(this)
		/**
		 * This is set on every bind, and the observer reads it, so it must be assigned before the
		 * observer is registered.
		 */
		lateinit var item: MyAlertsModel.Common
		
		override fun bind(item: MyAlertsModel) {
			// A podcast's alert is shown as a common one.
			val item = (item as? MyAlertsModel.Podcast)?.let { MyAlertsModel.Common(it.alert) } ?: item as MyAlertsModel.Common
			this.item = item
			
			binding.apply {
				(clCommonAlert as ConstraintLayout).visibility = View.VISIBLE
				label.text = item.alert.name
				// Removing first detaches the observer from any earlier owner, since LiveData
				// rejects one observer attached to two different owners. The item view's context
				// is cast to a LifecycleOwner, and an active owner gets the current tags at once.
				with(tagsLiveData) {
					removeObserver(tagsObserver)
					observe(itemView.context as LifecycleOwner, tagsObserver)
				}
				(toggle as SwitchCompat).setOnCheckedChangeListener(CommonAlertSwitchListener(this@MyAlertsAdapter, item))
			}
		}
	}
	
	inner class ProgramAlertViewHolder(view: View) : AlertViewHolder<MyAlertsModel>(view) {
		/**
		 * This is assigned in onCreateViewHolder right after construction, and bind dereferences
		 * it with !!, so it must be set before the first bind.
		 */
		var programAdapter: ProgramNotificationsAdapter? = null
		
		override fun bind(item: MyAlertsModel) {
			item as MyAlertsModel.Programs
			programAdapter!!.submitList(item.programs)
		}
	}
	
	inner class StationAlertViewHolder(binding: LabelItemBinding) :
			AlertViewHolder<MyAlertsModel>(binding.root) {
		/**
		 * This adapter is built with the holder and attached in init, while the program and
		 * section holders get their adapters after construction.
		 */
		val stationAdapter: StationAlertsAdapter =
				StationAlertsAdapter(tagsLiveData, pressListener)
		
		init {
			(binding.list as RecyclerView).adapter = stationAdapter
		}
		
		override fun bind(item: MyAlertsModel) {
			item as MyAlertsModel.Stations
			stationAdapter.submitList(item.stations)
		}
	}
	
	inner class SectionAlertViewHolder(view: View) : AlertViewHolder<MyAlertsModel>(view) {
		var sectionAdapter: SectionAlertsAdapter? = null
		
		override fun bind(item: MyAlertsModel) {
			item as MyAlertsModel.Sections
			sectionAdapter!!.submitList(item.sections)
		}
	}
}

/** The common-alert row's name for its switch listener. */
typealias CommonAlertSwitchListener = NotificationAlertListener
