package app.records

import com.google.firebase.Timestamp

/**
 * Every property defaults to null, so it builds with no arguments; being a plain class, it gets no
 * generated equals or copy.
 */
class UserDocument(
    val uid: String? = null,
    val tags: TagsItems? = null,
    val favorites: FavoriteItems? = null,
    val listeningHistory: List<ListeningHistoryItems>? = null,
    val currentRadioStation: CurrentRadioStationItem? = null,
    val radioStations: RadioStationItems? = null,
    val mediaFavorite: MediaFavoriteItems? = null,
    val lastUpdate: Timestamp? = null,
    val createdFrom: String? = null,
    val version: Number? = null,

    ) {
    /** The user-preferences manager's form: the user, the station, when and from where. */
    constructor(userUID: String?, currentRadioStation: CurrentRadioStationItem?, lastUpdateDate: Timestamp?, userAgent: String?, version: Number?) :
            this(uid = userUID, currentRadioStation = currentRadioStation, lastUpdate = lastUpdateDate, createdFrom = userAgent, version = version)
}
