// Stand-in for obfuscated classes of the Didomi consent SDK (not served): a list adapter of its
// consent screens (eb_2), one of its row holders (mc_2) and the row's item (sb_2). The stand-in
// SDK shows no consent screens, so the row-click handler has nothing to update.
package io.didomi.sdk

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class eb_2 {
    companion object {
        /** Click on a row of the consent list. */
        @JvmStatic
        fun g(holder: mc_2, item: sb_2, adapter: eb_2, view: View) {}
    }
}

abstract class mc_2(itemView: View) : RecyclerView.ViewHolder(itemView)

class sb_2
