/*
 * Fills a two-text, one-image search row with the program name, a presenter line and an image
 * loaded through Coil, and sets a click that navigates through the fragment.
 */
package app.search.programs

import android.view.View
import android.widget.TextView
import base.BaseViewHolder
import app.binding.TwoTextImageBinding
import coil.Coil
import coil.request.ImageRequest
import com.nordetor.ser.common.entities.SearchProgramEntity
import com.nordetor.ser.presentation.screens.searcher.listen.programs.SearchProgramFragment

class ProgramViewHolder(val binding: TwoTextImageBinding) : BaseViewHolder(binding.root) {

    fun bind(program: SearchProgramEntity, listener: SearchProgramFragment?) {

        (binding.secondLabel as TextView).text = program.programName
        (binding.firstLabel as TextView).apply {
            // An empty presenter hides the line, but its text is still set to "con " with nothing
            // after it.
            visibility = if (program.programPresenter.isEmpty()) View.GONE else View.VISIBLE
            text = "con ${program.programPresenter}"
        }

        val icon = binding.icon
        // A null or empty podcastImage falls back to programImage.
        val url = program.podcastImage?.takeUnless { it.isEmpty() } ?: program.programImage

        val imageLoader = Coil.imageLoader(icon.context)
        val request = ImageRequest.Builder(icon.context).apply {
            data(url)
            target(icon)
        }.build()
        imageLoader.enqueue(request)

        // Code 0 picks section, podcast or program navigation from the entity type, and a null
        // listener makes the click do nothing.
        binding.root.setOnClickListener(ProgramDetailClickListener(0, program, listener))
    }
}
