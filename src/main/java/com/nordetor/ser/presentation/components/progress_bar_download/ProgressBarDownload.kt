/*
 * A compound view that inflates a download row with a progress bar, a download icon, a cancel icon
 * and a size label, then styles that row from XML attributes. The init block builds the binding
 * first. Only after that can updateState, setClickListeners and setSize reach the children.
 * updateState moves the bar and swaps which icon shows, while the text color, icon tint and bar
 * drawable are fixed once at construction.
 */
package com.nordetor.ser.presentation.components.progress_bar_download

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.DownloadProgressEntity
import androidx.core.content.ContextCompat
import app.binding.ProgressBarDownloadBinding
import logging.Logger
import androidx.viewbinding.ViewBindings
import widget.ImageTintCompat

class ProgressBarDownload @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) :
    ConstraintLayout(context, attrs) {
    /**
     * Set only by setupViews during init, and every public method reaches the children through it.
     */
    private lateinit var binding: ProgressBarDownloadBinding

    companion object {
        const val DEFAULT_STATE_CODE = 0
    }

    /**
     * The bar takes progress on every call, and then the visible icon is picked. DOWNLOAD shows
     * cancel and hides download, CANCEL does the reverse, and any other status leaves both icons
     * as they were.
     */
    fun updateState(progress: Int, state: DownloadProgressEntity.DownloadStatus) {
        binding.pbDownload.progress = progress
        binding.run {
            when (state) {
                DownloadProgressEntity.DownloadStatus.DOWNLOAD -> {
                    ivCancel.visibility = View.VISIBLE
                    ivDownload.visibility = View.GONE
                }
                DownloadProgressEntity.DownloadStatus.CANCEL -> {
                    ivCancel.visibility = View.GONE
                    ivDownload.visibility = View.VISIBLE
                }
                else -> {
                }
            }
        }
    }

    /** The detail rows' observer's name for [updateState]. */
    fun update(progress: Int, state: DownloadProgressEntity.DownloadStatus) = updateState(progress, state)

    /**
     * Each call replaces both listeners, and a null callback leaves its icon clickable but doing
     * nothing.
     */
    fun setClickListeners(onDownloadClick: (() -> Unit)?, onCancelClick: (() -> Unit)?) {
        binding.ivDownload.setOnClickListener { onDownloadClick?.invoke() }
        binding.ivCancel.setOnClickListener { onCancelClick?.invoke() }
    }

    /**
     * The label is hidden when the text, lowercased and trimmed, is exactly mb, so " MB " is
     * hidden while "12 MB" stays visible. The text is set in both cases.
     */
    fun setSize(size: String) {
        binding.tvSizeDownload.apply {
            visibility = if (size.lowercase().trim() == "mb") View.GONE else View.VISIBLE
            text = size
        }

    }

    init {
        val persistedState =
            DownloadProgressEntity.DownloadStatus.IDLE

        // Inflated with attachToRoot false and then added by hand, so view is the layout's own
        // root, which setupViews later casts.
        val view = LayoutInflater.from(context).inflate(R.layout.progress_bar_download, this,false)
        addView(view)
        // Must run before any attribute is applied, because the color and drawable steps below
        // write through binding.
        setupViews(view)
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ProgressBarDownload,
            0,
            0
        )

        // getResourceId gives -1 when the attribute is absent or is not a resource, and -1 keeps
        // the layout's own text color.
        val textColor = typedArray.getResourceId(R.styleable.ProgressBarDownload_textColor, -1)
        Logger.log("SERApplication :: " + " text color = $textColor")
        if (textColor != -1) {
            binding.tvSizeDownload.setTextColor(textColor.let {
                ContextCompat.getColor(
                    context,
                    it
                )
            })
        }

        val iconColor = typedArray.getResourceId(R.styleable.ProgressBarDownload_iconColor, -1)
        Logger.log("SERApplication :: " + " icon color = $iconColor")
        // The one resolved color tints both icons, so they match whichever one is showing.
        if (iconColor != -1) {
            val tint = iconColor.let { ContextCompat.getColor(context, it) }
            ImageTintCompat.setImageTintList(binding.ivDownload, ColorStateList.valueOf(tint))
            ImageTintCompat.setImageTintList(binding.ivCancel, ColorStateList.valueOf(tint))
        }

        // Read as a plain int, not a resource. 0 selects the default drawable, and any other
        // value, including -1 when the attribute is absent, selects the podcast drawable.
        val barColor = typedArray.getInt(R.styleable.ProgressBarDownload_barColor, -1)
        // Recycled after its last read, and typedArray must not be touched past this point.
        typedArray.recycle()
        Logger.log("SERApplication :: " + " bar color = $barColor")
        var color: android.graphics.drawable.Drawable? = null
        if (barColor == 0) {
            color = R.drawable.progress_bar_download_ser.let { ContextCompat.getDrawable(context, it) }
        } else {
            color =
                R.drawable.progress_bar_download_ser_podcast.let { ContextCompat.getDrawable(context, it) }
        }

        binding.pbDownload.progressDrawable = color
    }
    /**
     * Looks up the four children in a fixed order and builds the binding only when all of them are
     * found. The first missing child ends the chain, and its resource name goes into the
     * exception.
     */
    private fun setupViews(view: View) {
        // Tracks the id being looked up so a missing view can be reported by name
        var id = R.id.ivDownload
        val ivDownload = ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView?
        if (ivDownload != null) {
            id = R.id.ivCancel
            val ivCancel = ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView?
            if (ivCancel != null) {
                id = R.id.pbDownload
                val pbDownload = ViewBindings.findChildViewById<View>(view, id) as ProgressBar?
                if (pbDownload != null) {
                    id = R.id.tvSizeDownload
                    val tvSizeDownload = ViewBindings.findChildViewById<View>(view, id) as TextView?
                    if (tvSizeDownload != null) {
                        // The inflated root must be a ConstraintLayout, or this cast throws.
                        binding = ProgressBarDownloadBinding(view as ConstraintLayout, ivDownload, ivCancel, pbDownload, tvSizeDownload)
                        return
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
