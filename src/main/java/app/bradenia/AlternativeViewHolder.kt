/*
 * Binds an alternative live emission into a list row. The play button gets its style and the list
 * as its click target once, in init. Each bind gives the button the live item, fills the program
 * and presenter texts, and loads the schedule image. It then decides whether the video button
 * shows and points its click at ActionClickListener kind 5 with this holder and the model.
 */
package app.bradenia

import android.view.View
import app.binding.ItemCalreRioAlternativeBinding
import app.home.listeners.ActionClickListener
import coil.Coil
import coil.request.ImageRequest
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerView

class AlternativeViewHolder(
    val binding: ItemCalreRioAlternativeBinding,
    val clickCallback: CalreRioRecyclerView
) : ModelViewHolder<CalreRioRecyclerModel.Live.Alternative>(binding.root) {
    /** The list the row reports to, under the name the row's video click reads. */
    val callback get() = clickCallback

    init {
        binding.buttonPlay.apply {
            applyStyle(56, 56, R.color.play_button_color)
            setClickCallback(clickCallback)
        }
    }

    override fun bind(
        model: CalreRioRecyclerModel,
        position: Int,
        robasAdded: ArrayList<Int>
    ) {

        val alternative = model as CalreRioRecyclerModel.Live.Alternative
        binding.apply {
            buttonPlay.setCurrentItem(alternative.live)
            tvProgramName.text = alternative.live.programName
            tvPresenterName.text = alternative.live.presenterName
            // Coil enqueues the request and loads the image asynchronously into ivProgram, so bind
            // returns before the image appears.
            val imageLoader = Coil.imageLoader(ivProgram.context)
            val request = ImageRequest.Builder(ivProgram.context)
            request.data(alternative.live.programScheduleImage)
            request.target(ivProgram)
            imageLoader.enqueue(request.build())

            itemView.translationZ = 16.0f
            // The video button hides only for an emission of type alternativa, in any letter case,
            // that lacks a video URL, a start time or an end time. For example, alternativa with a
            // URL but a null end time is GONE, and every other type is VISIBLE.
            btVideo.visibility = if (
                alternative.live.emissionType.equals(
                    "alternativa",
                    true
                )
                && !(alternative.live.videoUrl.isNotEmpty()
                    && !alternative.live.startTimeVideo.isNullOrEmpty()
                    && !alternative.live.endTimeVideo.isNullOrEmpty())
            ) {
                View.GONE
            } else {
                View.VISIBLE
            }

            btVideo.setOnClickListener(
                ActionClickListener(
                    5,
                    this@AlternativeViewHolder,
                    alternative
                )
            )
        }
    }
}
