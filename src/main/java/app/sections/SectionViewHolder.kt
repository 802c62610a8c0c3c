/*
 * Holds a section item's binding and an optional reference to its adapter.
 */
package app.sections

import base.BaseViewHolder
import app.binding.SectionItemBinding

class SectionViewHolder(val binding: SectionItemBinding) : BaseViewHolder(binding.root) {

    /**
     * Null until SectionListAdapter.onCreateViewHolder assigns it.
     */
    var adapter: SectionListAdapter? = null
}
