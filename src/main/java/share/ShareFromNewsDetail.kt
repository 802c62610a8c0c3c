package share

import androidx.fragment.app.Fragment

/** Shares a news of the detail screen: its [title] and [url]. */
fun Fragment.shareFromNewsDetail(title: String, url: String) {
    shareContent(this, title, url)
}
