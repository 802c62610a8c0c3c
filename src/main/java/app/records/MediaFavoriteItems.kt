/*
 * Holds one media favorite entry in which all five fields are required and non-null.
 */
package app.records

import com.google.firebase.Timestamp

data class MediaFavoriteItems(val creationDate: Timestamp, val account: String,
                             val mediaId: String, val mediaType: String, val version: Number)
