/*
 * On click, marks the audio model loading and not playing, then asks the holder's adapter, if set,
 * to play it at index.
 */
package app.home.audio

import android.view.View
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.AudioModel

class AudioItemClickListener(private val model: AudioModel, private val owner: AudioDownloadHolder, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        model.isLoading = true; model.isPlaying = false; owner.adapter?.playAudio(model, index)
    }
}
