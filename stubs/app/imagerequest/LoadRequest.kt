// Join for obfuscated names of coil's image request builder (served): RequestBuilder is
// ImageRequest.Builder, data its data and into its image-view target.
package app.imagerequest

import android.content.Context
import android.widget.ImageView
import coil.request.ImageRequest

object LoadRequest {
    open class RequestBuilder(context: Context) {
        private val builder = ImageRequest.Builder(context)
        var data: Any? = null

        fun into(view: ImageView) {
            builder.target(view)
        }

        fun target(view: ImageView) = into(view)

        fun build(): ImageRequest = builder.data(data).build()
    }
}
