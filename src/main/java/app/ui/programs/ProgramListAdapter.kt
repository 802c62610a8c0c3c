package app.ui.programs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import app.binding.ViewTwoTextBinding
import app.search.ui.ClickDispatcher
import app.ui.programs.ProgramAdapter.ProgramDiffCallback
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs.ProgramListFragment
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs.ProgramModel
import base.BaseViewHolder
import views.LayoutInflaterHelper
import views.ViewFinder

/**
 * Rows are diffed by ProgramDiffCallback. fragment is lateinit, so reading it before assignment
 * throws UninitializedPropertyAccessException.
 */
class ProgramListAdapter :
    ListAdapter<ProgramModel, BaseViewHolder>(ProgramDiffCallback()) {

    lateinit var fragment: ProgramListFragment

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns ProgramDescriptionHolder.
        val programHolder = holder as ProgramDescriptionHolder
        val model = getItem(position)
        val binding = programHolder.binding
        binding.firstText.text = model.title
        val presentersText = binding.secondText
        val presenters = model.presenter
        // Empty presenters hide the line, but its text is still set with the "con " prefix.
        presentersText.visibility = if (presenters.length > 0) View.VISIBLE else View.GONE
        presentersText.text = "con " + presenters
        val programImage = binding.bottom as AppCompatImageView
        val urlImage = model.urlImage
        // Falls back to the default image when no specific one is set
        val imageUrl = if (urlImage.length == 0) model.podcastImage else urlImage
        val imageLoader = coil.Coil.imageLoader(programImage.context)
        val requestBuilder = coil.request.ImageRequest.Builder(programImage.context)
        requestBuilder.data(imageUrl)
        requestBuilder.target(programImage)
        // A new image request is enqueued on every bind, targeting the row's image view.
        imageLoader.enqueue(requestBuilder.build())
        (binding.first as ConstraintLayout).setOnClickListener(ProgramClickListener(0, programHolder, model))
        (binding.second as AppCompatImageView).setOnClickListener(ClickDispatcher(2, programHolder, model))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflaterHelper.inflate(parent, 2131558669, parent, false)
        // missingId always holds the id being checked, so the exception names the first required
        // view not found.
        var missingId = 2131362180
        val container = ViewFinder.findChildViewById(2131362180, view) as ConstraintLayout?
        if (container != null) {
            missingId = 2131362202
            if (ViewFinder.findChildViewById(2131362202, view) as ConstraintLayout? != null) {
                missingId = 2131362601
                val firstImage = ViewFinder.findChildViewById(2131362601, view) as AppCompatImageView?
                if (firstImage != null) {
                    missingId = 2131362714
                    val secondImage = ViewFinder.findChildViewById(2131362714, view) as AppCompatImageView?
                    if (secondImage != null) {
                        missingId = 2131363631
                        val firstText = ViewFinder.findChildViewById(2131363631, view) as TextView?
                        if (firstText != null) {
                            missingId = 2131363632
                            val secondText = ViewFinder.findChildViewById(2131363632, view) as TextView?
                            if (secondText != null) {
                                val root = view as ConstraintLayout
                                val binding = ViewTwoTextBinding(root, container, firstImage, secondImage, firstText, secondText, 1)
                                val holder = ProgramDescriptionHolder(binding)
                                holder.holder = this
                                return holder
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six required children is absent.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
