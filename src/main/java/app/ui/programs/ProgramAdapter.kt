/*
 * Shows a list of programs as cards, each with an image and a title, and turns taps into calls to
 * two callbacks supplied by the owner. Items are submitted through the ListAdapter and compared by
 * ProgramDiffCallback, and each row is bound to a view holder that wraps the generated binding. A
 * tap on the image area reports the program through programPressed, and a tap on the body reports
 * it through programOptionsPressed.
 */
package app.ui.programs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProgramCardRowBinding
import coil.load
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs.ProgramModel

class ProgramAdapter(
    private val programPressed: (ProgramModel) -> Unit,
    private val programOptionsPressed: (ProgramModel) -> Unit
) : ListAdapter<ProgramModel, RecyclerView.ViewHolder>(ProgramDiffCallback()) {

    /**
     * Only one kind of holder is ever created, which is why onBindViewHolder can cast without
     * checking viewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The row is inflated without being attached (false), because RecyclerView attaches it
        // itself.
        val binding = ProgramCardRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ProgramViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val programHolder = holder as ProgramViewHolder
        val program = getItem(position)

        program?.let {
            with(programHolder.binding) {
                // Cargamos la imagen
                val programImage = if (program.podcastImage.isNotEmpty()) {
                    program.podcastImage
                } else {
                    program.urlImage
                }
                headerView.load(programImage)
                // Mostramos el titulo
                labelText.text = program.title
                // Agregamos los listeners
                headerView.setOnClickListener(ProgramDetailClickListener(program))
                bodyView.setOnClickListener(ProgramOptionsClickListener(program))
            }
        }


    }

    inner class ProgramDetailClickListener(val program: ProgramModel) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            programPressed(program)
        }

    }

    inner class ProgramOptionsClickListener(val program: ProgramModel) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            programOptionsPressed(program)
        }
    }

    class ProgramDiffCallback : DiffUtil.ItemCallback<ProgramModel>() {
        override fun areItemsTheSame(
            oldItem: ProgramModel,
            newItem: ProgramModel
        ): Boolean {
            // Items count as the same only when fully equal, so a program whose fields change is
            // seen as one item removed and another inserted rather than updated in place.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: ProgramModel,
            newItem: ProgramModel
        ): Boolean {
            return oldItem == newItem
        }
    }

    internal inner class ProgramViewHolder(val binding: ProgramCardRowBinding) :
        RecyclerView.ViewHolder(binding.root)
}
