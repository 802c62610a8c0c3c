// Join for an obfuscated name of coil's image loader lookup (served), as the cover's card lists
// import it: the same as app.imageloader.ImageLoaderProvider (get is Coil.imageLoader).
package imageloading

typealias ImageLoaderProvider = app.imageloader.ImageLoaderProvider
