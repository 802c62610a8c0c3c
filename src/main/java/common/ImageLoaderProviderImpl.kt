package common

import android.content.Context
import coil.ImageLoader
import coil.ImageLoaderFactory

/**
 * Builds the app's shared coil image loader, on the application context.
 */
class ImageLoaderProviderImpl(private val context: Context) : ImageLoaderFactory {
    override fun newImageLoader(): ImageLoader = ImageLoader.Builder(context.applicationContext ?: context).build()
}
