// Join for an obfuscated name of coil's image loader lookup (served), as the cover's featured
// cards import it: the same as app.imageloader.ImageLoaderProvider (get is Coil.imageLoader).
package imageloader

typealias ImageLoaderProvider = app.imageloader.ImageLoaderProvider
