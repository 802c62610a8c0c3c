package alertbar

/** Click on an alert bar of the home cover; link is the URL it opens, if any. */
interface AlertBarListener {
    fun onAlertBarClick(link: String?)
}
