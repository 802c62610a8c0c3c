package com.nordetor.ser.presentation.components.buttonWithIcon

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A button laid out as an icon beside its text (the children come from the layout). A tap is told
 * to iconClickListener.
 */
class ButtonWithIcon(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    fun interface IconClickListener {
        fun onClick()
    }

    var iconClickListener: IconClickListener? = null

    init {
        setOnClickListener { iconClickListener?.onClick() }
    }
}
