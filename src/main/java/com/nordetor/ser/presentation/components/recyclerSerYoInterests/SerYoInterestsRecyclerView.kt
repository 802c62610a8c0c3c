/*
 * A RecyclerView that installs a MyInterestsAdapter at construction. setHasFixedSize(true) tells
 * RecyclerView that adapter changes never alter the view's own size.
 */
package com.nordetor.ser.presentation.components.recyclerSerYoInterests

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import app.interests.ui.MyInterestsAdapter

class SerYoInterestsRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    RecyclerView(context, attrs) {

    init {
        setHasFixedSize(true)
        adapter = MyInterestsAdapter()
    }
}
