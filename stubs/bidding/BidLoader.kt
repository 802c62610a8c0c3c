// Stand-in for the header-bidding SDK (bid requests before an ad load; not served). No bidder
// answers: every request ends at once in the "no bid" callback, so the ad loads without bid
// parameters.
package bidding

object BidLoader {
    fun load(adSizes: List<*>, onBid: (Map<String, String>) -> Unit, onNoBid: () -> Unit) {
        onNoBid()
    }
}
