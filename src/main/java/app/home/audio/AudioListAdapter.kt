/*
 * Displays AudioModel rows as player cards, using AudioDiffCallback to diff list updates. Each
 * bind loads the cover image with Coil, fills the title and subtitle, and attaches click listeners
 * that call back into the adapter's play, pause and download handlers. It also subscribes the play
 * button to the model's playbackState LiveData. The holder remembers the model and observer of its
 * last bind, so a recycled row can detach that observer before it observes a new model. Holder
 * creation looks up every required child view and throws NullPointerException naming the first ID
 * that is missing.
 */
package app.home.audio

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.PlayerCardBinding
import app.callbacks2.DispatchLambda
import app.callbacks2.ScreenActionHandler
import com.nordetor.ser.R
import views.LayoutInflaterHelper
import android.view.View
import androidx.viewbinding.ViewBindings
import coil.Coil
import coil.request.ImageRequest
import com.nordetor.ser.presentation.components.buttonPlay.ButtonPlay
import listeners.AudiosClickListener
import listeners.AudiosSectionListener
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.AudioModel
import com.nordetor.serdata.entities.live.LiveDataEntity
import kotlin.jvm.internal.FunctionAdapter

class AudioListAdapter(
    val playHandler: AudiosClickListener,
    val pauseAudio: DispatchLambda,
    val downloadHandler: AudiosSectionListener,
) : ListAdapter<AudioModel, RecyclerView.ViewHolder>(AudioDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, so the cast holds, and a null item leaves
        // the row unbound.
        val audioHolder = holder as AudioViewHolder
        (getItem(position) as AudioModel?)?.let { model ->
            val audioEntity = model.audio
            val binding = audioHolder.binding
            val imageView = binding.imageView
            val audioImage = audioEntity.audioImage
            // Coil loads the image asynchronously into imageView.
            val imageLoader = Coil.imageLoader(imageView.context)
            val builder = ImageRequest.Builder(imageView.context)
            builder.data(audioImage)
            builder.target(imageView)
            imageLoader.enqueue(builder.build())

            // The audio name goes into the subtitle and the program name into the title.
            val audioName = audioEntity.audioName
            (binding.subtitleText as AppCompatTextView).text = audioName

            val programName = audioEntity.programName
            (binding.titleText as AppCompatTextView).text = programName

            val buttonPlay = binding.playContainer as ButtonPlay
            // PlayClickListener reads the button's state when clicked and either pauses or plays
            // this model.
            buttonPlay.setOnClickListener(
                PlayClickListener(binding, this, model),
            )
            // The button receives a LiveDataEntity keyed by this audio's id with emission type
            // "normal".
            buttonPlay.setCurrentItem(
                LiveDataEntity(
                    emissionType = "normal",
                    radioStationId = audioEntity.audioId,
                ),
            )

            // Flag 0 makes ItemClickListener cast its target to this adapter and pass the model to
            // downloadHandler.
            binding.buttonView.setOnClickListener(
                ItemClickListener(0, this, model),
            )

            // State is observed only when the context is a LifecycleOwner; otherwise the button
            // never follows playback changes. Each bind removes the row's previous observer before
            // adding a new one.
            val lifecycleOwner = audioHolder.itemView.context as? LifecycleOwner
            // The observer is removed from observedModel, not from the current model, because a
            // recycled row may have been bound to a different item last time.
            audioHolder.stateObserver?.let { audioHolder.observedModel?.playbackState?.removeObserver(it) }
            // Both fields are cleared first, so a context that is not a LifecycleOwner leaves no
            // stale reference behind.
            audioHolder.stateObserver = null
            audioHolder.observedModel = null
            lifecycleOwner?.let { owner ->
                val observer = AudioStateObserver(ScreenActionHandler(binding, 2))
                // The LifecycleOwner is passed so LiveData drops the observer when that owner is
                // destroyed.
                model.playbackState.observe(
                    owner,
                    observer,
                )
                audioHolder.observedModel = model
                audioHolder.stateObserver = observer
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val itemView = LayoutInflaterHelper.inflate(parent, R.layout.my_content_audio_item, parent, false)
        // The views are checked in the order play, menu, image, subtitle, title, and the first
        // missing one determines which exception is thrown.
        val buttonPlay = ViewBindings.findChildViewById<View>(itemView, R.id.myAudioPlay) as ButtonPlay?
        if (buttonPlay != null) {
            val buttonView = ViewBindings.findChildViewById<View>(itemView, R.id.myAudioMenu) as AppCompatImageButton?
            if (buttonView != null) {
                val imageView = ViewBindings.findChildViewById<View>(itemView, R.id.myAudioImage) as AppCompatImageView?
                if (imageView != null) {
                    val subtitleText = ViewBindings.findChildViewById<View>(itemView, R.id.myAudioSubtitle) as AppCompatTextView?
                    if (subtitleText != null) {
                        val titleText = ViewBindings.findChildViewById<View>(itemView, R.id.myAudioTitle) as AppCompatTextView?
                        if (titleText != null) {
                            // The layout root must be a ConstraintLayout, or this cast throws.
                            return AudioViewHolder(PlayerCardBinding(itemView as ConstraintLayout, buttonPlay, buttonView, imageView, subtitleText, titleText))
                        }
                        throw NullPointerException("Missing required view with ID: ".plus(itemView.resources.getResourceName(R.id.myAudioTitle)))
                    }
                    throw NullPointerException("Missing required view with ID: ".plus(itemView.resources.getResourceName(R.id.myAudioSubtitle)))
                }
                throw NullPointerException("Missing required view with ID: ".plus(itemView.resources.getResourceName(R.id.myAudioImage)))
            }
            throw NullPointerException("Missing required view with ID: ".plus(itemView.resources.getResourceName(R.id.myAudioMenu)))
        }
        throw NullPointerException("Missing required view with ID: ".plus(itemView.resources.getResourceName(R.id.myAudioPlay)))
    }

    /**
     * As an inner class, each holder keeps a reference to its adapter.
     */
    inner class AudioViewHolder(val binding: PlayerCardBinding) : RecyclerView.ViewHolder(binding.root) {
        var observedModel: AudioModel? = null
        var stateObserver: AudioStateObserver? = null

        /**
         * The button is styled once, when the holder is created, rather than on every bind.
         */
        init {
            (binding.playContainer as ButtonPlay).applyStyle(40, 40, R.color.play_button_color)
        }
    }

    /**
     * Wraps a ScreenActionHandler as a LiveData Observer, with equality delegated to the wrapped
     * handler in the same way as DownloadStateObserver.
     */
    class AudioStateObserver(
        val function: ScreenActionHandler,
    ) : Observer<Any>, FunctionAdapter {

        override fun equals(other: Any?): Boolean {
            return other is Observer<*> &&
                other is FunctionAdapter &&
                function == other.getFunctionDelegate()
        }

        override fun getFunctionDelegate(): Function<*> = function

        override fun hashCode(): Int = function.hashCode()

        override fun onChanged(value: Any) {
            function.invoke(value)
        }
    }
}
