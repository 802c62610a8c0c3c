package app.player.model

/** One metadata change of the player (model.PlayerMetadataUpdate) as the cover's metadata handler (DispatchLambda2 kind 14) reads it. */
typealias PlayerSnapshot = model.PlayerMetadataUpdate
