package slots

/**
 * One size an ad request offers: the ad unit (or placement id) and its width and height in dp.
 */
data class AdSlot(val adUnitId: String, val width: Int, val height: Int)
