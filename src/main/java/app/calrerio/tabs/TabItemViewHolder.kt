/*
 * Holds a tab row's view binding so the adapter can reach its views.
 */
package app.calrerio.tabs

import base.BaseViewHolder
import app.binding.PrivacyPolicyBinding

class TabItemViewHolder(itemView: PrivacyPolicyBinding) : BaseViewHolder(itemView.root) {

    val binding = itemView
}
