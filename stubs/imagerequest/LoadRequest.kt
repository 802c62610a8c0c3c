// Join for an obfuscated name of coil's image request builder (served), as the special featured row name it:
// Builder is app.imagerequest.LoadRequest.RequestBuilder (data, target, build).
package imagerequest

import android.content.Context
import app.imagerequest.LoadRequest.RequestBuilder

object LoadRequest {
    class Builder(context: Context) : RequestBuilder(context)
}
