/*
 * Wraps an optional channel record holding an active flag and a device.
 */
package app.records

data class NotificationItems (val channelID: ChannelItems?)
