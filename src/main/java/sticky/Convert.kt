package sticky

import android.view.View

/**
 * Holds the sticky ad view the host currently shows, so it can be moved or animated later.
 */
class Convert {
    var view: View? = null
}
