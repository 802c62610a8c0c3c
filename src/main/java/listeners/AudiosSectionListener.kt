package listeners

import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.MyContentAdapter
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.AudioModel

/**
 * The download button of an audio of the saved-content blocks: opens the audio's menu, whose
 * download row downloads or deletes the local copy ([isDownloaded] tells which block it is in).
 */
class AudiosSectionListener(private val adapter: MyContentAdapter, val isDownloaded: Boolean) : (AudioModel) -> Unit {
    override fun invoke(model: AudioModel) {
        adapter.audioOptionsClicked(model)
    }
}
