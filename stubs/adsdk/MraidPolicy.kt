// Stand-in for the Amazon APS ads SDK's MRAID policy choice (not served).
package adsdk

enum class MraidPolicy {
    AUTO_DETECT, DFP, MOPUB, CUSTOM, NONE
}
