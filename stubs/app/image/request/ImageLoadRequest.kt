// Join for an obfuscated name of coil's image request builder (served), as the live rows name it:
// Builder is app.imagerequest.LoadRequest.RequestBuilder (data, target, build).
package app.image.request

import android.content.Context
import app.imagerequest.LoadRequest.RequestBuilder

object ImageLoadRequest {
    class Builder(context: Context) : RequestBuilder(context)
}
