/*
 * A view whose only added state is a FocusType taken from its XML focus_type attribute when it is
 * constructed.
 */
package com.nordetor.ser.presentation.screens.focusViewsIndicators.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.nordetor.ser.R
import app.indicator.FocusType

class FocusView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    var focusType: FocusType? = null

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.FocusView, 0, 0).apply {
            try {
                // The attribute is an index into FocusType.types with a default of 0, and recycle
                // runs in finally even if the lookup throws.
                focusType = FocusType.types.toTypedArray()[getInt(R.styleable.FocusView_focus_type, 0)]
            } finally {
                recycle()
            }
        }
    }

}
