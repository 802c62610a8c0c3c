/*
 * Holds an AudioLayoutBinding and hands its root view to BaseViewHolder.
 */
package news.detail.adapter

import app.binding.AudioLayoutBinding
import base.BaseViewHolder

class CardViewHolder(val binding: AudioLayoutBinding) : BaseViewHolder(binding.root)
