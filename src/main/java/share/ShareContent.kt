package share

import android.content.Intent
import androidx.fragment.app.Fragment

/** Opens the system share sheet with [text] (and [title] as subject and chooser title). */
fun shareContent(fragment: Fragment, title: String, text: String) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_SUBJECT, title)
        putExtra(Intent.EXTRA_TEXT, text)
    }
    fragment.startActivity(Intent.createChooser(intent, title))
}
