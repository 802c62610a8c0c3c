package metadata

/** The metadata observer's name for one metadata change of the player (model.PlayerMetadataUpdate, as ObserveMetadataCoroutine sends it). */
typealias PlayerMetadata = model.PlayerMetadataUpdate
