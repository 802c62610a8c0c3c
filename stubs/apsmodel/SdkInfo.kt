// Stand-in for the Amazon APS ads SDK's SDK description for metrics (not served).
package apsmodel

data class SdkInfo(val version: String, val appKey: String?)
