package share

import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * Opens the system share sheet with a text and its subject.
 */
class ShareHelper {
    companion object {
        fun share(fragment: Fragment, subject: String, text: String) {
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, subject)
                putExtra(Intent.EXTRA_TEXT, text)
            }
            fragment.startActivity(Intent.createChooser(intent, subject))
        }

        /** share under the name the programme detail calls it by. */
        fun shareIntent(fragment: Fragment, subject: String, text: String) = share(fragment, subject, text)
    }
}
