// Stand-in for an obfuscated list item of the Didomi consent SDK (not served): a vendor row.
package io.didomi.sdk

class vf_2 {
    class a_2
}
