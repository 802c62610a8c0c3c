/*
 * Builds a CalreRioLayoutBinding by inflating the layout unattached, optionally adding it to the
 * parent, and then looking up four required children in a fixed order. missingId is set to each id
 * just before its lookup. When a lookup returns null, the nested checks fall through and the
 * thrown exception names that view. Being a Function3, the object can stand in for an inflater
 * lambda.
 */
package com.nordetor.ser.presentation.screens.home.calrerio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.nordetor.ads.StickyAdView
import app.binding.CalreRioLayoutBinding
import com.nordetor.ser.R
import com.nordetor.ser.presentation.components.topBar.TopBar
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerView
import android.view.View
import androidx.viewbinding.ViewBindings

// Inflates the layout and binds its required child views.
object CalreRioBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, CalreRioLayoutBinding> {

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CalreRioLayoutBinding {
        // Inflating with attach set to false makes inflate return the layout root rather than the
        // parent, which the root cast below relies on.
        val view = inflater.inflate(R.layout.calre_rio_layout, parent, false)
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this throws.
            parent!!.addView(view)
        }
        // Example: if topBar is found but calreRioRecycler is not, missingId is left as
        // calreRioRecycler and the message names it.
        var missingId = R.id.topBar
        val topBar = ViewBindings.findChildViewById<View>(view, R.id.topBar) as TopBar?
        if (topBar != null) {
            missingId = R.id.calreRioRecycler
            val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.calreRioRecycler) as CalreRioRecyclerView?
            if (recyclerView != null) {
                missingId = R.id.stickyAdView
                val stickyAdView = ViewBindings.findChildViewById<View>(view, R.id.stickyAdView) as StickyAdView?
                if (stickyAdView != null) {
                    missingId = R.id.swipeRefreshLayout
                    val swipeRefreshLayout = ViewBindings.findChildViewById<View>(view, R.id.swipeRefreshLayout) as SwipeRefreshLayout?
                    if (swipeRefreshLayout != null) {
                        // The root must be a ConstraintLayout or this cast throws.
                        return CalreRioLayoutBinding(
                            view as ConstraintLayout,
                            topBar,
                            recyclerView,
                            stickyAdView,
                            swipeRefreshLayout
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
