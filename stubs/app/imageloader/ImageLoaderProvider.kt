// Join for an obfuscated name of coil's image loader lookup (served): get is Coil.imageLoader.
package app.imageloader

import android.content.Context
import coil.Coil
import coil.ImageLoader

object ImageLoaderProvider {
    @JvmStatic
    fun get(context: Context): ImageLoader = Coil.imageLoader(context)
}
