/*
 * Holds the PresenterBinding that PresenterAdapter fills on each bind.
 */
package app.programdetail

import base.BaseViewHolder
import databinding.PresenterBinding

class PresenterViewHolder(
    val binding: PresenterBinding
): BaseViewHolder(binding.root)
