/*
 * Shows a list of GrillDomainEntity items as RecyclerView cards, choosing among six card layouts
 * from each item's status string, whether its audios list is empty, and whether its emissionType
 * equals "Alternativa". getItemViewType makes that choice. onCreateViewHolder inflates the
 * matching layout and gathers its children into a binding and holder, and onBindViewHolder fills
 * the holder after working out the same type again from the position. Some cards depend on their
 * neighbours: the first row hides its top connector line, the last row hides its bottom one, and
 * title and alternative cards check the type of the following item. The listener should be set
 * before rows are bound, because title and alternative cards bind nothing while it is null, and
 * the other cards capture its current value in their click handlers; the constructor's LiveData is
 * handed to every finished and direct-alternative holder.
 */
package app.grill.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.ListAdapter
import app.videos.list.ActionClickListener
import app.binding.GrillBaseBinding
import app.binding.GrillPlayerBinding
import app.binding.GrillSimpleBinding
import app.binding.GrillStatusBinding
import app.binding.GrillVideoBinding
import app.binding.ItemGrillSimpleBinding
import clicks.ItemActionClickListener
import clicks.ItemClickListener
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.grill.grillViewPagerFragment.GrillListener
import com.nordetor.serdata.entities.GrillDomainEntity
import base.BaseViewHolder
import handlers.EntryClickListener
import observers.GrillStateCallback
import androidx.viewbinding.ViewBindings

/**
 * View-type ids returned by getItemViewType and matched in both onCreateViewHolder and
 * onBindViewHolder, so they must stay distinct. The names do not always match the case that
 * selects them: CARD_TYPE_PENDING, for instance, is what a finished item without audios receives.
 */
const val CARD_TYPE_DIRECT = 2
const val CARD_TYPE_PENDING = 4
const val CARD_TYPE_FINISHED = 1
const val CARD_TYPE_CONTINUE = 3
const val CARD_TYPE_FINISHED_ALTERNATIVE = 6
const val CARD_TYPE_DIRECT_ALTERNATIVE = 5

/**
 * Items are diffed by GrillDiffCallback when a new list is submitted. playerStateLD is passed into
 * the holders of finished and direct-alternative cards.
 */
class GrillAdapter(private val playerStateLD: LiveData<*>) :
    ListAdapter<GrillDomainEntity, BaseViewHolder>(GrillDiffCallback()) {

    /**
     * Title and both alternative cards skip binding entirely while this is null, so such a row
     * keeps whatever the holder last displayed. Player, continue and pending cards pass the
     * current value, null included, into the click handlers they create.
     */
    var listener: GrillListener? = null

    /**
     * Compares status and emissionType as exact, case-sensitive strings. Examples: status
     * "finished" with no audios and emissionType "Alternativa" gives 6; "finished" with audios and
     * another emissionType gives 1; "direct" with "Alternativa" gives 5; any unlisted status such
     * as "live" gives 3.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).status) {
            "finished" -> {
                // Among finished items, an empty audios list separates the finished-alternative
                // card from the pending card.
                if (getItem(position).audios.isEmpty()) {
                    if (getItem(position).emissionType == "Alternativa") {
                        CARD_TYPE_FINISHED_ALTERNATIVE
                    } else {
                        CARD_TYPE_PENDING
                    }
                } else {
                    // A finished item that has audios and is "Alternativa" uses the same
                    // direct-alternative card as pending and direct alternatives.
                    if (getItem(position).emissionType == "Alternativa") {
                        CARD_TYPE_DIRECT_ALTERNATIVE
                    } else {
                        CARD_TYPE_FINISHED
                    }
                }
            }
            "pending" -> if (getItem(position).emissionType == "Alternativa") {
                CARD_TYPE_DIRECT_ALTERNATIVE
            } else {
                CARD_TYPE_CONTINUE
            }
            "direct" -> if (getItem(position).emissionType == "Alternativa") {
                CARD_TYPE_DIRECT_ALTERNATIVE
            } else {
                CARD_TYPE_DIRECT
            }
            else -> CARD_TYPE_CONTINUE
        }
    }

    /**
     * Works out the type from the position instead of reading holder.itemViewType. Each cast below
     * therefore assumes the item at this position still maps to the type the holder was created
     * for; a mismatch throws ClassCastException.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (getItemViewType(position)) {
            CARD_TYPE_DIRECT -> {
                val titleHolder = holder as GrillTitleViewHolder
                listener?.let {
                    // The third argument is true only when the next row is a direct-alternative
                    // card; the last row has no neighbour and gets false. With types [2, 5, 2] at
                    // positions 0 to 2, position 0 gets true and position 2 gets false.
                    titleHolder.bind(
                        getItem(position),
                        it,
                        if (position < itemCount - 1) {
                            // Only reached when a next row exists, so position + 1 stays inside
                            // the list.
                            getItemViewType(position + 1) == CARD_TYPE_DIRECT_ALTERNATIVE
                        } else {
                            false
                        }
                    )
                }
            }
            CARD_TYPE_FINISHED -> {
                val playerHolder = holder as GrillPlayerViewHolder
                val entity = getItem(position)
                val lastPosition = itemCount - 1
                val binding = playerHolder.binding
                binding.presenterText.text = entity.presenter
                binding.descriptionText.text = entity.description
                binding.hourText.text = entity.hour
                // The view's context must itself be a LifecycleOwner; otherwise this cast throws
                // and the row cannot be bound.
                val owner = playerHolder.itemView.context as LifecycleOwner
                // A new callback is made on every bind so that it refers to this position's entity
                // and this holder's binding.
                val stateCallback = GrillStateCallback(1, entity, binding)
                // Each holder observes once; later binds only swap the callback kept in its tag.
                val firstBind = playerHolder.itemView.tag !is GrillStateCallback
                // Must come after the firstBind check, which reads the old tag, and before
                // observe. That way a value delivered while observe registers already finds the
                // current callback.
                playerHolder.itemView.tag = stateCallback
                if (firstBind) {
                    // The observer reads the tag on every emission rather than capturing
                    // stateCallback, so after the holder is rebound to another entity, updates
                    // reach the new entity's callback. The observation lasts as long as the
                    // owner's lifecycle, not the holder's.
                    playerHolder.playerState.observe(owner) {
                        (playerHolder.itemView.tag as? GrillStateCallback)?.invoke(it)
                    }
                }
                // The last row hides its bottom connector and the first row hides its top one. In
                // a one-item list both are hidden, because position 0 is also the last position.
                binding.bottomLine.visibility = if (position == lastPosition) View.INVISIBLE else View.VISIBLE
                binding.topLine.visibility = if (position != 0) View.VISIBLE else View.INVISIBLE
                // Click handlers are rebuilt on every bind so they hold this row's entity and the
                // listener's current value. The action icon's handler receives no entity.
                binding.icon.setOnClickListener(ItemClickListener(6, listener, entity))
                binding.itemActionIcon.setOnClickListener(ItemActionClickListener(7, listener, entity))
                binding.actionIcon.setOnClickListener(ActionClickListener(listener, 21))
            }
            // Alternative cards get two neighbour flags. The last row passes true as the third
            // argument and false as the fifth. Any other row passes false, then whether the next
            // row is a plain direct card. With types [5, 2], position 0 gets false and true.
            CARD_TYPE_DIRECT_ALTERNATIVE -> {
                // Checking for the last row first keeps getItemViewType(position + 1) from reading
                // past the end of the list.
                if (position == itemCount - 1) {
                    listener?.let {
                        (holder as GrillAlternativeViewHolder).bind(
                            getItem(position),
                            position,
                            true,
                            it,
                            false
                        )
                    }
                } else {
                    listener?.let {
                        (holder as GrillAlternativeViewHolder).bind(
                            getItem(position),
                            position,
                            false,
                            it,
                            getItemViewType(position + 1) == CARD_TYPE_DIRECT
                        )
                    }
                }
            }
            // Continue cards are filled in place from the binding; they cover non-alternative
            // pending items and any unrecognised status.
            CARD_TYPE_CONTINUE -> {
                val simpleHolder = holder as GrillSimpleViewHolder2
                val entity = getItem(position)
                val lastPosition = itemCount - 1
                val binding = simpleHolder.binding
                binding.presenterText.text = entity.presenter
                binding.descriptionText.text = entity.description
                binding.hourText.text = entity.hour
                binding.bottomLine.visibility = if (position == lastPosition) View.INVISIBLE else View.VISIBLE
                binding.topLine.visibility = if (position != 0) View.VISIBLE else View.INVISIBLE
                // Rebuilt on each bind so a recycled row's click reports the entity it now shows.
                binding.icon.setOnClickListener(EntryClickListener(4, listener, entity))
            }
            // Pending cards go to finished items with no audios and a non-"Alternativa"
            // emissionType, not to items whose status is "pending".
            CARD_TYPE_PENDING -> {
                val pendingHolder = holder as GrillPendingViewHolder
                val entity = getItem(position)
                val lastPosition = itemCount - 1
                val binding = pendingHolder.binding
                binding.presenterText.text = entity.presenter
                binding.descriptionText.text = entity.description
                binding.hourText.text = entity.hour
                binding.bottomLine.visibility = if (position == lastPosition) View.INVISIBLE else View.VISIBLE
                binding.topLine.visibility = if (position != 0) View.VISIBLE else View.INVISIBLE
                binding.icon.setOnClickListener(GrillClickListener(listener, entity, 1))
            }
            // Uses the same flag rules as the direct-alternative branch, including the check for a
            // following direct card, but through the finished-alternative holder.
            CARD_TYPE_FINISHED_ALTERNATIVE -> {
                if (position == itemCount - 1) {
                    listener?.let {
                        (holder as GrillAlternativeFinishedViewHolder).bind(
                            getItem(position),
                            position,
                            true,
                            it,
                            false
                        )
                    }
                } else {
                    listener?.let {
                        (holder as GrillAlternativeFinishedViewHolder).bind(
                            getItem(position),
                            position,
                            false,
                            it,
                            getItemViewType(position + 1) == CARD_TYPE_DIRECT
                        )
                    }
                }
            }
        }
    }

    /**
     * Each branch inflates with attachToRoot false because RecyclerView attaches the row itself,
     * then fetches children by id through requireChild. A lookup whose result is not kept still
     * makes creation fail if that id is absent from the layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            CARD_TYPE_DIRECT -> {
                val view = inflater.inflate(R.layout.grill_item_direct, parent, false)
                // The inflated root must be a ConstraintLayout; here it fills the first two
                // binding slots.
                val root = view as ConstraintLayout
                val container = view.requireChild<ConstraintLayout>(R.id.grill_first_container)
                view.requireChild<CardView>(R.id.grill_card)
                view.requireChild<AppCompatImageView>(R.id.grill_image)
                val icon = view.requireChild<AppCompatImageView>(R.id.grill_icon)
                view.requireChild<TextView>(R.id.grill_first_extra_text)
                val hourText = view.requireChild<TextView>(R.id.grill_hour_text)
                val presenterText = view.requireChild<TextView>(R.id.grill_presenter_text)
                val descriptionText = view.requireChild<TextView>(R.id.grill_description_text)
                val bottomLine = view.requireChild<View>(R.id.grill_bottom_line)
                val topLine = view.requireChild<View>(R.id.grill_top_line)
                val extraLine = view.requireChild<View>(R.id.grill_extra_line)
                val binding = GrillSimpleBinding(
                    root, root, container, icon, hourText, presenterText,
                    descriptionText, bottomLine, topLine, extraLine
                )
                GrillTitleViewHolder(binding)
            }
            CARD_TYPE_FINISHED -> {
                val view = inflater.inflate(R.layout.grill_item_finished, parent, false)
                view.requireChild<ConstraintLayout>(R.id.grill_player_root)
                val root = view as ConstraintLayout
                view.requireChild<CardView>(R.id.grill_card)
                val icon = view.requireChild<AppCompatImageView>(R.id.grill_icon)
                val actionIcon = view.requireChild<AppCompatImageView>(R.id.grill_action_icon)
                val itemActionIcon = view.requireChild<AppCompatImageView>(R.id.grill_item_action_icon)
                val progressBar = view.requireChild<ProgressBar>(R.id.grill_progress_bar)
                val hourText = view.requireChild<TextView>(R.id.grill_hour_text)
                val presenterText = view.requireChild<TextView>(R.id.grill_presenter_text)
                val descriptionText = view.requireChild<TextView>(R.id.grill_description_text)
                val bottomLine = view.requireChild<View>(R.id.grill_bottom_line)
                val topLine = view.requireChild<View>(R.id.grill_top_line)
                val binding = GrillPlayerBinding(
                    root, icon, actionIcon, itemActionIcon, progressBar, hourText,
                    presenterText, descriptionText, bottomLine, topLine
                )
                // Player holders receive the adapter's LiveData; onBindViewHolder later observes
                // the holder's playerState.
                GrillPlayerViewHolder(binding, playerStateLD)
            }
            CARD_TYPE_DIRECT_ALTERNATIVE -> {
                val view = inflater.inflate(R.layout.grill_item_direct_alternative, parent, false)
                view.requireChild<ConstraintLayout>(R.id.grill_root)
                val firstContainer = view.requireChild<ConstraintLayout>(R.id.grill_first_container)
                val secondContainer = view.requireChild<ConstraintLayout>(R.id.grill_second_container)
                val thirdContainer = view.requireChild<ConstraintLayout>(R.id.grill_third_container)
                val fourthContainer = view.requireChild<ConstraintLayout>(R.id.grill_fourth_container)
                val root = view as ConstraintLayout
                view.requireChild<CardView>(R.id.grill_card)
                view.requireChild<AppCompatImageView>(R.id.grill_image)
                val icon = view.requireChild<AppCompatImageView>(R.id.grill_icon)
                val actionIcon = view.requireChild<AppCompatImageView>(R.id.grill_action_icon)
                val itemActionIcon = view.requireChild<AppCompatImageView>(R.id.grill_item_action_icon)
                val progressBar = view.requireChild<ProgressBar>(R.id.grill_progress_bar)
                val firstExtraText = view.requireChild<TextView>(R.id.grill_first_extra_text)
                val secondExtraText = view.requireChild<TextView>(R.id.grill_second_extra_text)
                val thirdExtraText = view.requireChild<TextView>(R.id.grill_third_extra_text)
                val hourText = view.requireChild<TextView>(R.id.grill_hour_text)
                val secondHourText = view.requireChild<TextView>(R.id.grill_second_hour_text)
                val descriptionText = view.requireChild<TextView>(R.id.grill_description_text)
                val secondDescriptionText = view.requireChild<TextView>(R.id.grill_second_description_text)
                val bottomLine = view.requireChild<View>(R.id.grill_bottom_line)
                val topLine = view.requireChild<View>(R.id.grill_top_line)
                val extraLine = view.requireChild<View>(R.id.grill_extra_line)
                val binding = GrillStatusBinding(
                    root, firstContainer, secondContainer, thirdContainer, fourthContainer,
                    icon, actionIcon, itemActionIcon, progressBar, firstExtraText,
                    secondExtraText, thirdExtraText, hourText, secondHourText,
                    descriptionText, secondDescriptionText, bottomLine, topLine, extraLine
                )
                // Direct-alternative holders receive the same LiveData instance as player holders.
                GrillAlternativeViewHolder(binding, playerStateLD)
            }
            CARD_TYPE_CONTINUE -> {
                // The continue layout comes from the binding class's inflate rather than from
                // individual id lookups.
                val binding = ItemGrillSimpleBinding.inflate(inflater, parent)
                GrillSimpleViewHolder2(binding)
            }
            CARD_TYPE_PENDING -> {
                val view = inflater.inflate(R.layout.grill_item_pending, parent, false)
                view.requireChild<ConstraintLayout>(R.id.grill_root)
                view.requireChild<CardView>(R.id.grill_card)
                val icon = view.requireChild<AppCompatImageView>(R.id.grill_icon)
                val hourText = view.requireChild<TextView>(R.id.grill_hour_text)
                val presenterText = view.requireChild<TextView>(R.id.grill_presenter_text)
                val descriptionText = view.requireChild<TextView>(R.id.grill_description_text)
                val bottomLine = view.requireChild<View>(R.id.grill_bottom_line)
                val topLine = view.requireChild<View>(R.id.grill_top_line)
                val root = view as ConstraintLayout
                val binding = GrillBaseBinding(
                    root, icon, hourText, presenterText, descriptionText, bottomLine, topLine
                )
                GrillPendingViewHolder(binding)
            }
            CARD_TYPE_FINISHED_ALTERNATIVE -> {
                val view = inflater.inflate(R.layout.grill_item_finished_alternative, parent, false)
                view.requireChild<ConstraintLayout>(R.id.grill_root)
                val firstContainer = view.requireChild<ConstraintLayout>(R.id.grill_first_container)
                val secondContainer = view.requireChild<ConstraintLayout>(R.id.grill_second_container)
                val thirdContainer = view.requireChild<ConstraintLayout>(R.id.grill_third_container)
                val fourthContainer = view.requireChild<ConstraintLayout>(R.id.grill_fourth_container)
                val root = view as ConstraintLayout
                view.requireChild<CardView>(R.id.grill_card)
                view.requireChild<AppCompatImageView>(R.id.grill_image)
                val icon = view.requireChild<AppCompatImageView>(R.id.grill_icon)
                view.requireChild<AppCompatImageView>(R.id.grill_action_icon)
                val itemActionIcon = view.requireChild<AppCompatImageView>(R.id.grill_item_action_icon)
                view.requireChild<ProgressBar>(R.id.grill_progress_bar)
                val firstExtraText = view.requireChild<TextView>(R.id.grill_first_extra_text)
                val secondExtraText = view.requireChild<TextView>(R.id.grill_second_extra_text)
                val thirdExtraText = view.requireChild<TextView>(R.id.grill_third_extra_text)
                val hourText = view.requireChild<TextView>(R.id.grill_hour_text)
                val secondHourText = view.requireChild<TextView>(R.id.grill_second_hour_text)
                val descriptionText = view.requireChild<TextView>(R.id.grill_description_text)
                val secondDescriptionText = view.requireChild<TextView>(R.id.grill_second_description_text)
                val bottomLine = view.requireChild<View>(R.id.grill_bottom_line)
                val topLine = view.requireChild<View>(R.id.grill_top_line)
                val extraLine = view.requireChild<View>(R.id.grill_extra_line)
                // This binding keeps neither the action icon nor the progress bar, which are only
                // checked for presence above.
                val binding = GrillVideoBinding(
                    root, firstContainer, secondContainer, thirdContainer, fourthContainer,
                    icon, itemActionIcon, firstExtraText, secondExtraText, thirdExtraText,
                    hourText, secondHourText, descriptionText, secondDescriptionText,
                    bottomLine, topLine, extraLine
                )
                // Unlike the direct-alternative holder, this holder is given no LiveData.
                GrillAlternativeFinishedViewHolder(binding)
            }
            else -> {
                // Any other view type gets the continue layout and holder.
                val binding = ItemGrillSimpleBinding.inflate(inflater, parent)
                GrillSimpleViewHolder2(binding)
            }
        }
    }

    // Looks up a child of the inflated layout and fails with the missing view's resource name.
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> View.requireChild(id: Int): T =
        ViewBindings.findChildViewById<View>(this, id) as T?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
}
