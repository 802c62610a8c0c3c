package countdown

import android.os.CountDownTimer
import app.binding.ViewTwoTextBinding

/**
 * The countdown of CountdownDialog: every second it shows the seconds left and moves the progress
 * bar (its `second` view); when it ends the dialog continues with the countdown choice.
 */
class CountdownDialogTimer(
    private val dialog: CountdownDialog,
    private val binding: ViewTwoTextBinding,
    millisInFuture: Int,
    private val seconds: Int,
    private val totalTimeInMillis: Int
) : CountDownTimer(millisInFuture.toLong(), 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        dialog.tickCount++
        val secondsLeft = ((millisUntilFinished + 999) / 1000).toInt().coerceAtMost(seconds)
        binding.firstText.text = "$secondsLeft’’"
        (binding.second as? android.widget.ProgressBar)?.let { bar ->
            bar.max = totalTimeInMillis
            bar.progress = (totalTimeInMillis - millisUntilFinished).toInt()
        }
    }

    override fun onFinish() {
        binding.firstText.text = "0’’"
        dialog.dispatch(CountdownAction.ContinueInCountdown)
    }
}
