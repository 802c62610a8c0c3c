package sizing

/**
 * One size an ad slot accepts, with the header-bidding configuration it is requested under (empty
 * when none).
 */
data class AdSize(val configId: String, val width: Int, val height: Int)
