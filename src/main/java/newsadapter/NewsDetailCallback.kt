package newsadapter

/** The news detail screen's listener, the one interface its rows report to. */
typealias NewsDetailCallback = news.detail.adapter.NewsDetailListener
