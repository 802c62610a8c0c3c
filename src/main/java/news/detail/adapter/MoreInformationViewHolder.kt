/*
 * Wraps a MoreInformationBinding; when created, its container gets an empty more-information item
 * list.
 */
package news.detail.adapter

import app.binding.MoreInformationBinding
import base.BaseViewHolder

class MoreInformationViewHolder(val binding: MoreInformationBinding) : BaseViewHolder(binding.root) {

    init {
        binding.container.setMoreInformationItems(emptyList())
    }
}
