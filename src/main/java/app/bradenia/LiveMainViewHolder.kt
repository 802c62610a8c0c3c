package app.bradenia

import android.os.Build
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.binding.ItemCalreRioLiveBinding
import app.home.audio.ItemClickListener
import app.home.listeners.ActionClickListener
import app.podcast.list.ContextualClickListener
import callbacks.ItemCallback
import coil.Coil
import coil.request.ImageRequest
import com.nordetor.ser.R
import util.dp
import app.live.getEmissionType
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerView
import com.nordetor.serdata.entities.live.LiveDataEntity
import com.nordetor.dorravo.entities.state.SERStateEntity

/**
 * Main live row. The video button's visibility follows videoVisibleLD.
 */
class LiveMainViewHolder(
    val binding: ItemCalreRioLiveBinding,
    private val videoVisibleLD: LiveData<Boolean>,
    val clickCallback: CalreRioRecyclerView,
    val lowDelayClicked: CalreRioRecyclerView
) : ModelViewHolder<CalreRioRecyclerModel.Live.Main>(binding.root) {

    /** The low-delay listener under the name the low-delay click reads. */
    val lowDelayCallback get() = lowDelayClicked

    /**
     * One observer per holder, so the same instance can be removed before it is observed again.
     */
    private val videoObserver = VideoVisibleObserver(this@LiveMainViewHolder)

    init {
        binding.buttonPlay.apply {
            applyStyle(56, 56, R.color.live_play_button)
            // The holder's callback: inside apply a bare clickCallback is the button's own, still null.
            setClickCallback(this@LiveMainViewHolder.clickCallback)
            setItemCallback(LiveItemCallback())
        }
        // A header tap dispatches action code 19.
        binding.tvHeader.setOnClickListener(ActionClickListener(this, 19))

        // Both outlines share this radius. It is computed once per holder.
        val radius = 20.dp
        binding.ivProgram.apply {
            outlineProvider = TopCornerOutline(radius)
            clipToOutline = true
        }
        binding.bottomCover.apply {
            outlineProvider = BottomCornerOutline(radius)
            clipToOutline = true
        }
    }

    override fun bind(
        model: CalreRioRecyclerModel,
        position: Int,
        robasAdded: ArrayList<Int>
    ) {
        val liveItem = (model as CalreRioRecyclerModel.Live.Main)
        videoVisibleLD.apply {
            removeObserver(videoObserver)
            // Registered on each bind with the context as lifecycle owner. A context that is not a
            // LifecycleOwner makes the cast throw.
            observe(itemView.context as LifecycleOwner, videoObserver)
        }

        binding.apply {
            val data = liveItem.currentLive
            buttonPlay.setCurrentItem(data)
            buttonPlay.setItems(liveItem.lives)
            root.elevation = 8.0f
            // An "especial" emission in lives takes precedence over currentLive for the name,
            // presenter, image and low-delay icon.
            val entity = liveItem.lives.firstOrNull { it.getEmissionType() == "especial" } ?: data
            // Hidden only for "normal" emissions. updateState later sets it from player state
            // instead.
            ivLowDelay.visibility = if (entity.getEmissionType() == "normal") View.INVISIBLE else View.VISIBLE

            tvProgramName.text = entity.programName
            tvPresenterName.text = entity.presenterName
            val imageLoader = Coil.imageLoader(ivProgram.context)
            val request = ImageRequest.Builder(ivProgram.context)
            request.data(entity.programScheduleImage)
            request.target(ivProgram)
            imageLoader.enqueue(request.build())

            root.translationZ = 16.0f
            // outlineAmbientShadowColor exists only from API 28 (P) on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                root.outlineAmbientShadowColor = itemView.context.getColor(R.color.live_card_shadow)
            }

            tvHeader.text = liveItem.header

            // The cover shows when the header is blank or the current live equals a freshly built
            // LiveDataEntity().
            bottomCover.isVisible = liveItem.header.isBlank() || data == LiveDataEntity()

            btVideoEnable.setOnClickListener(
                ItemClickListener(
                    5,
                    this@LiveMainViewHolder,
                    liveItem
                )
            )

            // Live items are pushed only when the context is a LiveVisibilityHost reporting
            // visible. Any other context skips this.
            if ((itemView.context as? LiveVisibilityHost)?.isLiveVisible() == true) {
                // When lives is empty, the list from listOf(data) is sent instead.
                val items = liveItem.lives.ifEmpty { listOf(data) }
                clickCallback.updateLiveItems(data, items)
            }
            ivLowDelay.setOnClickListener(
                ContextualClickListener(
                    5,
                    this@LiveMainViewHolder,
                    liveItem
                )
            )
        }
    }

    fun updateState(state: SERStateEntity) {
        binding.buttonPlay.updateState(state)
        // The low-delay icon follows the player item's lowDelay, overriding what bind set.
        binding.ivLowDelay.visibility = if (!state.playerItem.lowDelay) View.INVISIBLE else View.VISIBLE
    }

    /**
     * The play button's live-item changes: the row has nothing to change for them
     * (onLiveItemSelected is the low-delay icon's click).
     */
    inner class LiveItemCallback : ItemCallback {
        override fun onItemSelected(item: LiveDataEntity) = Unit
    }

    /**
     * The live rows' actions: pause of the playing emission, the header (change of station), the
     * video and the low-delay buttons.
     */
    interface LiveItemListener {
        /** The low-delay icon's click (ContextualClickListener kind 5) under its first-commit name. */
        fun onLiveItemSelected(item: LiveDataEntity) = onLowDelayClick(item)
        fun onLivePause(item: LiveDataEntity)
        fun onChangeStationClick()
        fun onLiveVideoClick(item: LiveDataEntity)

        /** The row's video button (ItemClickListener kind 5): the live video of the emission. */
        fun onLiveClick(item: LiveDataEntity) = onLiveVideoClick(item)
        fun onLowDelayClick(item: LiveDataEntity)

        /** A main live row was bound with the emission on air now and every live emission. */
        fun onLiveItemsShown(current: LiveDataEntity, items: List<LiveDataEntity>) {}
    }

    /**
     * Implemented by the hosting context to decide whether bind pushes live items.
     */
    interface LiveVisibilityHost {
        fun isLiveVisible(): Boolean
    }
}
