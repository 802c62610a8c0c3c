/*
 * Shows bulletins and ads in one RecyclerView, split into two row kinds by the entity's type
 * field. An ad row loads an ad only the first time its position binds, and the number of distinct
 * ad slots bound so far picks the ad's size. A bulletin row shows its title, publication info and
 * play, pause and loading state, and passes clicks to the fragment it holds. Bulletin holders are
 * built by looking up each child view one by one, and the first view not found ends creation with
 * an exception.
 */
package app.bulletin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import adutils.AdTypeMapper
import app.time.DateTexts
import app.time.MinutesText
import base.BaseViewHolder
import app.binding.AdItemBinding
import app.binding.MultiViewBinding
import app.calrerio.tabs.IndexedClickListener5
import androidx.viewbinding.ViewBindings
import ads.RobapaginasAds
import com.nordetor.ser.R
import com.nordetor.ser.presentation.entities.bulletin.BulletinEntity
import com.nordetor.ser.presentation.screens.home.mivira.bulletines.BulletinFragment

/**
 * Items arrive through ListAdapter.submitList, and getItem reads the current list.
 */
class BulletinAdapter : ListAdapter<BulletinEntity, BaseViewHolder>(BulletinDiffCallback()) {

    /**
     * Read on each bulletin bind and captured by that row's listeners, so rows bound while it is
     * null get listeners holding null.
     */
    var fragment: BulletinFragment? = null
    /**
     * Positions already bound as ads, in first-bind order. Nothing in this adapter removes
     * entries, so a position stays recorded even if the list later changes.
     */
    private var addedAdSlots: List<Int> = emptyList()
    /**
     * One ad loader is shared by every ad row.
     */
    private val adManager = RobapaginasAds()


    /**
     * Returns 1 only for the exact type advertisment and 0 for every other type; both create and
     * bind switch on these values.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position).type == "advertisment") 1 else 0
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (getItemViewType(position)) {
            1 -> {
                (holder as AdViewHolder).apply {
                    val bulletin = getItem(position)
                    // A position already recorded keeps the ad it has, so rebinding it, for
                    // example after scrolling back, loads nothing.
                    val positionRobasDisplayed = addedAdSlots.contains(position)
                    val sizes = bulletin.size
                    // An ad loads at any list position that has not been bound as an ad yet.
                    if (!positionRobasDisplayed) {

                        // The next ad's size is indexed by the number of slots loaded so far. With
                        // sizes [A, B]: after one slot the size is B, and after two the index 2 is
                        // out of range, so it falls back to A. An empty sizes list gives null.
                        val size = addedAdSlots.size.let { conditionSize ->
                            if (conditionSize in 0..<sizes.size) {
                                sizes[conditionSize]
                            } else {
                                sizes.firstOrNull()
                            }
                        }
                        // With no size the load is skipped, but the position is still recorded
                        // below, so that slot never tries again.
                        size?.let { bulletinSize ->
                            itemView.context.let { context ->
                                adManager.loadRobapaginas(
                                    context,
                                    binding.adContainer,
                                    bulletinSize.width,
                                    bulletinSize.height,
                                    bulletin.adUnit,
                                    AdTypeMapper.map(bulletin.adType) - 1,
                                    bulletin.pbskey,
                                    bulletin.type,
                                )
                            }
                        }
                    }
                    // The position is appended only on its first ad bind, so addedAdSlots.size
                    // counts distinct slots.
                    if (!positionRobasDisplayed) addedAdSlots = addedAdSlots + position
                }
            }
            else -> {
                (holder as BulletinViewHolder).apply {
                    val bulletin = getItem(position)
                    val isLastPosition = position == itemCount - 1
                    // A local copy, so the listeners get the fragment as it is at this bind.
                    val fragment = fragment

                    binding.tvTitle.text = bulletin.title
                    binding.tvInfo.text =
                        "${DateTexts.publicationDayAndTime(bulletin.publicationDate)}  -  ${MinutesText.of(bulletin.duration)}"
                    // The top line shows only on position 0 and the bottom line hides only on the
                    // last row. A single-item list therefore shows the top line and hides the
                    // bottom one.
                    binding.ivTopLine.visibility = if (position != 0) View.INVISIBLE else View.VISIBLE
                    binding.ivBottomLine.visibility = if (isLastPosition) View.INVISIBLE else View.VISIBLE
                    // Play and pause show exclusively by isPlaying, while the spinner follows
                    // isLoading on its own; PlayClickListener sets both flags.
                    binding.btPause.visibility = if (!bulletin.isPlaying) View.INVISIBLE else View.VISIBLE
                    binding.btPlay.visibility = if (bulletin.isPlaying) View.INVISIBLE else View.VISIBLE
                    binding.progressLoading.visibility = if (!bulletin.isLoading) View.INVISIBLE else View.VISIBLE
                    // Listeners are replaced on every bind so that a recycled holder carries this
                    // bind's bulletin and position.
                    binding.btPlay.setOnClickListener(PlayClickListener(bulletin, fragment, position))
                    binding.btPause.setOnClickListener(
                        IndexedClickListener5(
                            position,
                            1,
                            bulletin,
                            fragment
                        )
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> {
                val binding = AdItemBinding.inflate(layoutInflater, parent)
                return AdViewHolder(binding)
            }
            else -> {
                // Binds the bulletin row views; fails with the id of the first missing one
                val view = layoutInflater.inflate(R.layout.bulletin_item, parent, false)
                // missingId moves forward before each lookup, so when the chain stops it names the
                // first view not found. For example, if btPause is absent, the exception names
                // btPause.
                var missingId = R.id.progressLoading
                val progressLoading = ViewBindings.findChildViewById<View>(view, R.id.progressLoading) as ProgressBar?
                if (progressLoading != null) {
                    missingId = R.id.ivBottomLine
                    val ivBottomLine = ViewBindings.findChildViewById<View>(view, R.id.ivBottomLine) as AppCompatImageView?
                    if (ivBottomLine != null) {
                        missingId = R.id.ivCircle
                        // ivCircle is only checked for presence and is not kept in the binding.
                        if (ViewBindings.findChildViewById<View>(view, R.id.ivCircle) != null) {
                            missingId = R.id.btPause
                            val btPause = ViewBindings.findChildViewById<View>(view, R.id.btPause) as AppCompatImageView?
                            if (btPause != null) {
                                missingId = R.id.btPlay
                                val btPlay = ViewBindings.findChildViewById<View>(view, R.id.btPlay) as AppCompatImageView?
                                if (btPlay != null) {
                                    missingId = R.id.ivTopLine
                                    val ivTopLine = ViewBindings.findChildViewById<View>(view, R.id.ivTopLine) as AppCompatImageView?
                                    if (ivTopLine != null) {
                                        missingId = R.id.tvInfo
                                        val tvInfo = ViewBindings.findChildViewById<View>(view, R.id.tvInfo) as TextView?
                                        if (tvInfo != null) {
                                            missingId = R.id.tvTitle
                                            val tvTitle = ViewBindings.findChildViewById<View>(view, R.id.tvTitle) as TextView?
                                            if (tvTitle != null) {
                                                // The views go in a fixed order that
                                                // BulletinViewHolder's extension properties map back
                                                // to names, so reordering here would swap what those
                                                // names return.
                                                val binding = MultiViewBinding(
                                                    view as ConstraintLayout,
                                                    progressLoading,
                                                    ivBottomLine,
                                                    btPause,
                                                    btPlay,
                                                    ivTopLine,
                                                    tvInfo,
                                                    tvTitle,
                                                    0
                                                )
                                                return BulletinViewHolder(binding)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; getResourceName puts the id's full
                // resource name in the message.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }
}
