/*
 * Binds featured audio items to cards that show an image, titles, a progress bar and a duration,
 * and wires each card's click listeners and play button. onCreateViewHolder looks up every
 * required child view and fails with the id of the first missing one; it also fixes the holder's
 * title and description from programTitle and audioTitle as they are at that moment.
 * onBindViewHolder fills the card from items and reads saved progress from a map shared on
 * AudioCardViewHolder. When the context is a LifecycleOwner, it also registers two LiveData
 * observers on the item. observerRemovals keeps a lambda per holder that unregisters those
 * observers, and each bind runs it first so a reused holder stops following its previous item.
 */
package app.home.listeners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.cardview.widget.CardView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.binding.AudioCardBinding
import app.callbacks2.DispatchingCallback2
import app.time.DurationFormat
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.FeaturedAudioEntity
import com.nordetor.ser.presentation.components.buttonPlay.ButtonPlay
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerView
import com.nordetor.serdata.entities.live.LiveDataEntity
import coil.Coil
import coil.request.ImageRequest
import strings.StringUtils
import base.BaseViewHolder
import androidx.viewbinding.ViewBindings

class CalreRioAudioAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Handed to every click listener built in onBindViewHolder; when it is null, those listeners
     * receive null.
     */
    var recyclerView: CalreRioRecyclerView? = null
    /**
     * Assigning a new list calls no notify method, so the caller must refresh the adapter.
     */
    var items: List<FeaturedAudioEntity> = emptyList()
    /**
     * Read only in onCreateViewHolder, so a change reaches only holders created afterwards; an
     * empty value makes each card fall back to the item's programName.
     */
    var programTitle: String = ""
    /**
     * Read only in onCreateViewHolder; an empty value makes each card fall back to the item's
     * audioName.
     */
    var audioTitle: String = ""
    /**
     * An entry is added only when the card's context is a LifecycleOwner, and it is taken out and
     * run at the next bind of the same holder.
     */
    private val observerRemovals = HashMap<RecyclerView.ViewHolder, () -> Unit>()

    override fun getItemCount(): Int {
        return items.size
    }

    @Suppress("LongMethod", "UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val animatableHolder: AudioCardViewHolder = holder as AudioCardViewHolder
        // Unregisters the observers left from this holder's previous item before new ones are
        // added; without this step a recycled card would react to two items.
        observerRemovals.remove(holder)?.invoke()
        val audio = items[position]
        var audioImage = audio.audioImage
        val recyclerRefCopy: CalreRioRecyclerView? = recyclerView

        // A non-empty audio image has its http scheme switched to https, while an empty one falls
        // back to programImage unchanged.
        if (audioImage.isNotEmpty()) {
            audioImage = StringUtils.replace(audioImage, "http://", "https://")
        } else {
            audioImage = audio.programImage
        }

        animatableHolder.binding.run {
            Coil.imageLoader(imageView.context).enqueue(
                ImageRequest.Builder(imageView.context)
                    .data(audioImage)
                    .target(imageView)
                    .build()
            )
            // The holder's title wins over the item's programName unless it is empty, and the same
            // rule picks description over audioName below.
            var localProgramTitle: String? = animatableHolder.title
            if (localProgramTitle!!.isEmpty()) {
                localProgramTitle = audio.programName
            }
            programTitleView.text = localProgramTitle
            localProgramTitle = if (animatableHolder.description.isEmpty()) {
                audio.audioName
            } else {
                animatableHolder.description
            }
            audioTitleView.text = localProgramTitle
            val audioLength = audio.audioLength
            seekBar.max = audioLength
            // The bar is disabled, so it only displays progress and does not accept drags.
            seekBar.isEnabled = false

            // Tracked progress comes from a map shared by all holders and keyed by audioId; a
            // missing entry counts as 0.
            var playerPosition = AudioCardViewHolder.progressByAudioId[audio.audioId] ?: 0L
            // A stored user position is only used while the audio is not playing and has no tracked progress
            if (!audio.isPlaying && audio.userPreferencePlayerPosition > 0 && playerPosition == 0L) {
                // For example, a paused item with userPreferencePlayerPosition 90 and no map entry
                // starts at 90.
                playerPosition = audio.userPreferencePlayerPosition.toLong()
            }
            // A positive position shows the bar and puts the position in the duration text; at 0
            // the bar is hidden and the full audioLength is shown instead.
            if (playerPosition > 0) {
                seekBar.visibility = View.VISIBLE
                durationView.text = DurationFormat.format(playerPosition)
            } else {
                seekBar.visibility = View.GONE
                durationView.text = DurationFormat.format(audio.audioLength.toLong())
            }
            // Narrowed from Long to Int to fit the SeekBar.
            seekBar.progress = playerPosition.toInt()
            durationView.text = if (playerPosition > 0) {
                DurationFormat.format(playerPosition)
            } else {
                DurationFormat.format(audio.audioLength.toLong())
            }
            // Selector 0 opens this audio's program through the recycler view when programId is
            // not empty.
            programTitleView.setOnClickListener(ActionClickListener(0, audio, recyclerRefCopy))
            button.setOnClickListener(ViewClickDispatcher(0, recyclerRefCopy, audio))
            // Inside run, this is the binding, and one listener instance serves the audio title,
            // the image and the play button.
            val audioClickListener = PodcastDayClickListener(this, recyclerRefCopy, audio, position)
            audioTitleView.setOnClickListener(audioClickListener)
            imageView.setOnClickListener(audioClickListener)
            // The play button gets an item built from this audio's audioId, passed as its
            // radioStationId.
            playButton.setCurrentItem(
                LiveDataEntity(
                    emissionType = "normal",
                    radioStationId = audio.audioId
                )
            )
            playButton.applyStyle(48, 48, R.color.play_button_color)
            playButton.setOnClickListener(audioClickListener)
            val context = animatableHolder.itemView.context
            // Without a LifecycleOwner context, no observers are registered and no removal is
            // stored, so the card does not follow state or position changes.
            val lifecycleOwner: LifecycleOwner? = context as? LifecycleOwner
            if (lifecycleOwner != null) {
                val state = audio.state
                val stateCallback = DispatchingCallback2(
                    playButton,
                    5
                )
                // The bound function reference is wrapped once so the same instance can later be
                // passed to removeObserver.
                val stateObserver = AudioCardViewHolder.ObserverAdapter<Any?>(stateCallback::invoke)
                state.observe(lifecycleOwner, stateObserver)
                val playerPositionState = audio.playerPositionState
                val progressCallback = PlayProgressObserver(
                    playButton,
                    animatableHolder,
                    audio
                )
                // Unchecked cast so the observer can be registered on playerPositionState.
                val progressObserver = AudioCardViewHolder.ObserverAdapter(progressCallback) as Observer<Any?>
                playerPositionState.observe(lifecycleOwner, progressObserver)
                // The lambda captures these exact observer instances, which removeObserver needs
                // in order to match them.
                observerRemovals[holder] = {
                    state.removeObserver(stateObserver)
                    playerPositionState.removeObserver(progressObserver)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val progressByAudioId = AudioCardViewHolder.progressByAudioId
        // Captured now, so later changes to programTitle or audioTitle do not reach this holder.
        val title = programTitle
        val description = audioTitle
        val view = inflater.inflate(R.layout.cover_featured_audio_card, parent, false)
        // missingId is advanced just before each lookup, so the exception below names the first
        // view that was not found.
        var missingId = R.id.cover_featured_audio_card_seekBar
        val seekBar = ViewBindings.findChildViewById<View>(view, R.id.cover_featured_audio_card_seekBar) as SeekBar?
        if (seekBar != null) {
            missingId = R.id.cover_featured_audio_card_spacerView
            val spacerView = ViewBindings.findChildViewById<View>(view, R.id.cover_featured_audio_card_spacerView)
            if (spacerView != null) {
                missingId = R.id.cover_featured_audio_card_button
                val button = ViewBindings.findChildViewById<View>(view, R.id.cover_featured_audio_card_button) as AppCompatImageButton?
                if (button != null) {
                    missingId = R.id.cover_featured_audio_card_playButton
                    val playButton = ViewBindings.findChildViewById<View>(view, R.id.cover_featured_audio_card_playButton) as ButtonPlay?
                    if (playButton != null) {
                        missingId = R.id.cover_featured_audio_card_audioTitleView
                        val audioTitleView = ViewBindings.findChildViewById<View>(view, R.id.cover_featured_audio_card_audioTitleView) as TextView?
                        if (audioTitleView != null) {
                            missingId = R.id.cover_featured_audio_card_imageView
                            val imageView = ViewBindings.findChildViewById<View>(view, R.id.cover_featured_audio_card_imageView) as ShapeableImageView?
                            if (imageView != null) {
                                missingId = R.id.cover_featured_audio_card_durationView
                                val durationView = ViewBindings.findChildViewById<View>(view, R.id.cover_featured_audio_card_durationView) as TextView?
                                if (durationView != null) {
                                    missingId = R.id.cover_featured_audio_card_animationView
                                    // The animation view must be present, although only its
                                    // presence is checked here.
                                    if ((ViewBindings.findChildViewById<View>(view, R.id.cover_featured_audio_card_animationView) as LottieAnimationView?) != null) {
                                        missingId = R.id.cover_featured_audio_card_programTitleView
                                        val programTitleView = ViewBindings.findChildViewById<View>(view, R.id.cover_featured_audio_card_programTitleView) as TextView?
                                        if (programTitleView != null) {
                                            // The inflated root must be a CardView, or this cast
                                            // throws ClassCastException.
                                            val cardView = view as CardView
                                            val audioCardBinding = AudioCardBinding(
                                                cardView,
                                                seekBar,
                                                spacerView,
                                                button,
                                                playButton,
                                                audioTitleView,
                                                imageView,
                                                durationView,
                                                programTitleView
                                            )
                                            return AudioCardViewHolder(title, description, audioCardBinding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
