package listeners

import android.view.View
import com.nordetor.ser.presentation.components.buttonPlay.ButtonPlay

/** The play button's own click: hands the click on to ButtonPlay.onPlayButtonClick. */
class OnPlayClickListener(private val button: ButtonPlay) : View.OnClickListener {
    override fun onClick(view: View) = ButtonPlay.onPlayButtonClick(button, view)
}
