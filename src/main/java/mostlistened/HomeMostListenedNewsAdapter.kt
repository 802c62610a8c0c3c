package mostlistened

/** The news list's most-listened row adapter under the name the news list builds it with. */
typealias HomeMostListenedNewsAdapter = news.mostlistened.MostListenedNewsAdapter
