/*
 * Row holder for a two-text view that keeps a link to its owning adapter.
 */
package app.ui.programs

import base.BaseViewHolder
import app.binding.ViewTwoTextBinding

class ProgramDescriptionHolder(val binding: ViewTwoTextBinding) :
    BaseViewHolder(binding.root) {

    /**
     * Read by ProgramClickListener kind 0; while it is null, taps on the row do nothing.
     */
    var holder: ProgramListAdapter? = null
}
