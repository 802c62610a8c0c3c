package app.calrerio.recycler

import app.binding.CoverAudioCardBinding
import base.BaseViewHolder

class CalreRioViewHolder(val binding: CoverAudioCardBinding) : BaseViewHolder(binding.root) {

  /**
   * Shared by every holder and adapter; CalreRioAdapter reads it when binding.
   */
  companion object {
    // Last known playback position of each card, keyed by card id
    val positions: MutableMap<String, Long> = mutableMapOf()
  }
}
