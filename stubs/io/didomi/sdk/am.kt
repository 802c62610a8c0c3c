// Stand-in for an obfuscated view holder of the Didomi consent SDK (not served): a consent toggle
// row. The stand-in SDK shows no consent screens, so there is no toggle to update.
package io.didomi.sdk

class am {
    companion object {
        @JvmStatic
        fun e(toggle: Any?) {}
    }
}
