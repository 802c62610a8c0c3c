/*
 * Builds a MiviRaLayoutBinding by inflating the fragment layout unattached, optionally adding it
 * to the parent, and checking seven children in a fixed order. Three of them, the content layout,
 * background image and title text, are looked up only to confirm they exist and are not kept. The
 * header layout, top bar, recycler and sticky ad view go into the binding with the root. missingId
 * holds the id being tried, so the exception names the first absent view.
 */
package com.nordetor.ser.presentation.screens.home.mivira

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.nordetor.ads.StickyAdView
import app.binding.MiviRaLayoutBinding
import com.nordetor.ser.R
import com.nordetor.ser.presentation.components.topBar.TopBar
import android.view.View
import androidx.viewbinding.ViewBindings

// Inflates the layout and binds its required child views; some are only checked for presence.
object MiviRaBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, MiviRaLayoutBinding> {

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MiviRaLayoutBinding {
        // Unattached inflation returns the layout root itself, which must be a FrameLayout for the
        // cast at the return.
        val view = inflater.inflate(R.layout.fragment_mivira, parent, false)
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent!!.addView(view)
        }
        var missingId = R.id.mivira_content
        // Presence check only; the found view is discarded.
        if ((ViewBindings.findChildViewById<View>(view, R.id.mivira_content) as ConstraintLayout?) != null) {
            missingId = R.id.mivira_header_layout
            val layout = ViewBindings.findChildViewById<View>(view, R.id.mivira_header_layout) as ConstraintLayout?
            if (layout != null) {
                missingId = R.id.mivira_background_image
                if ((ViewBindings.findChildViewById<View>(view, R.id.mivira_background_image) as AppCompatImageView?) != null) {
                    missingId = R.id.mivira_top_bar
                    val topBar = ViewBindings.findChildViewById<View>(view, R.id.mivira_top_bar) as TopBar?
                    if (topBar != null) {
                        missingId = R.id.mivira_recycler
                        val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.mivira_recycler) as RecyclerView?
                        if (recyclerView != null) {
                            missingId = R.id.stickyAdView
                            val adView = ViewBindings.findChildViewById<View>(view, R.id.stickyAdView) as StickyAdView?
                            if (adView != null) {
                                missingId = R.id.mivira_title_text
                                // Last check: the title text must exist even though the binding
                                // never receives it.
                                if ((ViewBindings.findChildViewById<View>(view, R.id.mivira_title_text) as TextView?) != null) {
                                    return MiviRaLayoutBinding(
                                        view as FrameLayout,
                                        layout,
                                        topBar,
                                        recyclerView,
                                        adView
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: a missing background image leaves missingId at mivira_background_image, which
        // the message then names.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
