package listeners

import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.MyContentAdapter
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.AudioModel

/**
 * A tap on an audio of the saved-content blocks (followed or downloaded, per [isDownloaded]):
 * opens the audio's menu.
 */
class AudiosClickListener(private val adapter: MyContentAdapter, val isDownloaded: Boolean) : (AudioModel) -> Unit {
    override fun invoke(model: AudioModel) {
        adapter.audioOptionsClicked(model)
    }
}
