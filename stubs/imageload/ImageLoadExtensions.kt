// Join for an obfuscated name of coil's enqueue-into-a-view extension (served): the request's
// target is the view, and the loader enqueues it.
package imageload

import android.widget.ImageView
import app.imagerequest.LoadRequest.RequestBuilder
import coil.ImageLoader

object ImageLoadExtensions {
    @JvmStatic
    fun enqueue(request: RequestBuilder, view: ImageView, loader: ImageLoader) {
        request.target(view)
        loader.enqueue(request.build())
    }
}
