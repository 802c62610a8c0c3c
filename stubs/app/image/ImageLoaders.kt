// Join for an obfuscated name of coil's image loader lookup (served), as the live rows import it:
// the same as app.imageloader.ImageLoaderProvider (get is Coil.imageLoader).
package app.image

typealias ImageLoaders = app.imageloader.ImageLoaderProvider
