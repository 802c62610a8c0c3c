// Stand-in for the ad SDK's ad information (the SDK is not served): what a load that brought no ad
// reports, the slot's ad unit and why.
package app.adinfo

class AdInfo(val adUnit: String, val reason: String)
