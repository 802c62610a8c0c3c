package extensions

import android.view.View

/**
 * Whether the view takes touches and clicks: false disables it and makes it unclickable, true
 * enables it and makes it clickable again.
 */
var View.isInteractive: Boolean
    get() = isEnabled && isClickable
    set(value) {
        isEnabled = value
        isClickable = value
    }
