/*
 * Record of one tag; every field except creationDate is nullable, so any of them may be absent.
 */
package app.records

import com.google.firebase.Timestamp

data class TagsItems(
    val creationDate: Timestamp,
    val id: String?,
    val name: String?,
    val notifications: NotificationItems?,
    val type: String?,
    val url: String?,
    val site: String?,
    val version: Number?,

    )
