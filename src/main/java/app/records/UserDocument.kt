package app.records

import com.google.firebase.Timestamp

/**
 * Every property defaults to null, so it builds with no arguments; being a plain class, it gets no
 * generated equals or copy.
 */
class UserDocument(
    val uid: String? = null,
    val tags: TagsItems? = null,
    val favorites: FavoriteItem? = null,
    val listeningHistory: List<ListeningHistoryItem>? = null,
    val currentRadioStation: CurrentRadioStationItem? = null,
    val radioStations: RadioStationItems? = null,
    val mediaFavorite: MediaFavoriteItem? = null,
    val lastUpdate: Timestamp? = null,
    val createdFrom: String? = null,
    val version: Number? = null,

    ) {
    /** The user-preferences manager's form: the user, the station, when and from where. */
    constructor(userUID: String?, currentRadioStation: CurrentRadioStationItem?, lastUpdateDate: Timestamp?, userAgent: String?, version: Number?) :
            this(uid = userUID, currentRadioStation = currentRadioStation, lastUpdate = lastUpdateDate, createdFrom = userAgent, version = version)
}

/** The document's field types under the names its fields give them. */
typealias FavoriteItem = FavoriteItems
typealias MediaFavoriteItem = MediaFavoriteItems
