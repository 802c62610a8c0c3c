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
import com.nordetor.ser.presentation.components.topBar.TopBar
import views.ViewFinder

// Inflates the layout and binds its required child views; some are only checked for presence.
object MiviRaBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, MiviRaLayoutBinding> {

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MiviRaLayoutBinding {
        // Passing false makes inflate return the inflated root, so the FrameLayout cast below
        // holds. Attaching is done separately.
        val view = inflater.inflate(2131558889, parent, false)
        if (attachToParent) {
            // Whenever attachToParent is true, parent must be non-null, or this throws.
            parent!!.addView(view)
        }
        // missingId always holds the ID being looked up, so the error names the first absent
        // child. Lookups stop at that child.
        var missingId = 2131362132
        // This view must be present, but it is not kept in the binding.
        if ((ViewFinder.findChildViewById(2131362132, view) as ConstraintLayout?) != null) {
            missingId = 2131362246
            val layout = ViewFinder.findChildViewById(2131362246, view) as ConstraintLayout?
            if (layout != null) {
                missingId = 2131362731
                // Another presence-only check. The image view is not part of the binding.
                if ((ViewFinder.findChildViewById(2131362731, view) as AppCompatImageView?) != null) {
                    missingId = 2131363077
                    val topBar = ViewFinder.findChildViewById(2131363077, view) as TopBar?
                    if (topBar != null) {
                        missingId = 2131363168
                        val recyclerView = ViewFinder.findChildViewById(2131363168, view) as RecyclerView?
                        if (recyclerView != null) {
                            missingId = 2131363284
                            val adView = ViewFinder.findChildViewById(2131363284, view) as StickyAdView?
                            if (adView != null) {
                                missingId = 2131363639
                                // The TextView is required, but it is not passed to the binding.
                                if ((ViewFinder.findChildViewById(2131363639, view) as TextView?) != null) {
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
        // Reached only when a lookup returned null. The message reports that resource's name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
