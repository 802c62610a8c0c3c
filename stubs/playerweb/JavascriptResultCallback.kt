// Stand-in for the video player library's web-player script callback (the library is not
// served): the result of a script run in the web player is not needed.
package playerweb

import android.webkit.ValueCallback

class JavascriptResultCallback : ValueCallback<String> {
    override fun onReceiveValue(value: String?) = Unit
}
