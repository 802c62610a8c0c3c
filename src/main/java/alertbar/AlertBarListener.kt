package alertbar

/** Click on an alert bar of the home cover; link is the URL it opens, if any. */
interface AlertBarListener {
    fun onAlertBarClick(link: String?)

    /** The alert bar's tap (ItemClickListener kind 4): opens its url. */
    fun openUrl(url: String) = onAlertBarClick(url)
}
