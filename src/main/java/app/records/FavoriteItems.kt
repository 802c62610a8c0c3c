/*
 * Holds one favorite entry in which only the creation date is non-null.
 */
package app.records

import com.google.firebase.Timestamp

data class FavoriteItems (val creationDate: Timestamp, val url: String?, val version: Number?, val idArc: String?, val system: String?)
