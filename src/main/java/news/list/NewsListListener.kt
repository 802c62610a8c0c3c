package news.list

/** The listener of a list of news headlines: the home cover's news rows (news.NewsActionListener). */
typealias NewsListListener = news.NewsActionListener
