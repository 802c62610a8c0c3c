package app.grill.ui

import android.view.View

/**
 * A click listener that does nothing: set on a recycled row's button so it drops the previous
 * row's listener.
 */
class GrillNoOpClickListener : View.OnClickListener {

    override fun onClick(view: View?) = Unit
}
