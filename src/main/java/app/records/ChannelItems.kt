/*
 * Pairs a nullable active flag with a nullable device string.
 */
package app.records

data class ChannelItems (val active: Boolean?, val device: String?)
