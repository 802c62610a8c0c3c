// Join for an obfuscated name of coil's image request builder (served), as the cover's card lists name it:
// Builder is app.imagerequest.LoadRequest.RequestBuilder (data, target, build).
package imagerequests

import android.content.Context
import app.imagerequest.LoadRequest.RequestBuilder

object ImageRequest {
    class Builder(context: Context) : RequestBuilder(context)
}
