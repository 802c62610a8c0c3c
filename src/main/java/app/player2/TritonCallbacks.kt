package app.player2

/**
 * The Triton cue and ad callbacks registered by the running cue and ad collectors; the player
 * engine hands each cue or ad bundle to them. A collector clears its entry when its flow closes,
 * if it still holds its own callback.
 */
object TritonCallbacks {

    @JvmField
    var cue: TritonCueCollector.TritonCueCallback? = null

    @JvmField
    var ad: TritonTodCollector.TritonAdCallback? = null
}
