/*
 * Callback whose meaning is fixed by the mode given at construction: mode 0 pushes a player
 * position to the playing cards, and any other mode replaces the view model's emptyStringList with
 * the given list.
 */
package app.calrerio

import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioViewModel

class CalreRioPlayerPositionHandler(private val viewModel: CalreRioViewModel, private val mode: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // The cast throws if the value is not a Long; in each content only the first card
                // found playing is updated.
                val sec = p1 as Long
                viewModel.serTellsYouContents.forEach {
                    it.items.find { featuredAudioEntity ->
                        featuredAudioEntity.card.isPlaying
                    }?.let { coverAudioCardVO ->
                        coverAudioCardVO.updatePlayerPosition(sec)
                    }
                }
                viewModel.featuredAudioContents.forEach {
                    it.items.find { item ->
                        item.isPlaying
                    }?.updatePlayerPosition(sec)
                }
            }
            else -> viewModel.emptyStringList = p1 as List<String>
        }

    }
}
