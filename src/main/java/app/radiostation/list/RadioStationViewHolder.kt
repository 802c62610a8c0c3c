/*
 * Keeps a row's MixedViewBinding, and uses the binding's root as the item view.
 */
package app.radiostation.list

import base.BaseViewHolder
import app.binding.MixedViewBinding

class RadioStationViewHolder(val binding: MixedViewBinding):
    BaseViewHolder(binding.root) {
}
