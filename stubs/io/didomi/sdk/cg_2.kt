// Stand-in for an obfuscated view class of the Didomi consent SDK (not served): one of its
// consent screens. The stand-in SDK shows no consent screens, so its click handlers have nothing
// to update.
package io.didomi.sdk

class cg_2 {
    /** One row of the screen's list. */
    class f_2
}
