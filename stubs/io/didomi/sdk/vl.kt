// Stand-in for obfuscated item models of the Didomi consent SDK (not served): the rows of its
// vendor/purpose lists, carrying the label shown.
package io.didomi.sdk

class vl {
    open class a_2(val label: String = "")
    open class e_2(val label: String = "")
}
