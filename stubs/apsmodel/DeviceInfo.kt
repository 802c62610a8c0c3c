// Stand-in for the Amazon APS ads SDK's device description for metrics (not served).
package apsmodel

data class DeviceInfo(
    val framework: String,
    val orientation: String?,
    val deviceType: String,
    val connectionType: String?,
    val model: String?,
)
