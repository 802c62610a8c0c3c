/*
 * Wraps a play-button row binding so the news adapter can reach its views.
 */
package news.mostlistened

import app.binding.PlayButtonItemBinding
import base.BaseViewHolder

class MostListenedNewsViewHolder(val binding: PlayButtonItemBinding) : BaseViewHolder(binding.root)
