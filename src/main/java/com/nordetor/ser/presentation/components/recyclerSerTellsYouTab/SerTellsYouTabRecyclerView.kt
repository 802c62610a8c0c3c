/*
 * Shows tab entries through a TellYouTabAdapter installed at construction, and acts as its own
 * item-touch listener. Callers push items with updateAudioCardTabs and move to a tab with
 * updateHeaderLiveNumber. The listener is added when the view attaches and removed when it
 * detaches.
 */
package com.nordetor.ser.presentation.components.recyclerSerTellsYouTab

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.calrerio.tabs.TellYouTabAdapter
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerView
import com.nordetor.serdata.entities.bulletin.SerTellYouTabEntity

class SerTellsYouTabRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : RecyclerView(context, attrs), RecyclerView.OnItemTouchListener {

    init {
        adapter = TellYouTabAdapter()
    }

    /**
     * Replaces the adapter's items and rebinds every row, then hands the adapter the given
     * CalreRioRecyclerView. Both steps do nothing if the adapter is not a TellYouTabAdapter.
     */
    fun updateAudioCardTabs(serTellsYou: List<SerTellYouTabEntity>, fragment: CalreRioRecyclerView){
        Log.d("SerTellsYouTabRecyclerView", "update audio card tabs")
        (adapter as? TellYouTabAdapter)?.let {
            it.items = serTellsYou
            it.notifyDataSetChanged()
        }
        (adapter as? TellYouTabAdapter)?.recyclerView = fragment
    }

    /** The tabs' update (CalreRioRecyclerView.updateTabs) with the selected tab's position: the list scrolls to it. */
    fun updateHeaderLiveNumber(liveRemaining: Int) = scrollToPosition(liveRemaining)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        addOnItemTouchListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeOnItemTouchListener(this)
    }

    /**
     * On each touch-down the parent is asked not to intercept, so this list keeps the gesture.
     * Returning false leaves normal scrolling to RecyclerView.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.action == MotionEvent.ACTION_DOWN) {
            rv.parent.requestDisallowInterceptTouchEvent(true)
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

    }
}
