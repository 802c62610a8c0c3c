package news

/** Clicks on the news rows of the home cover: the section header and one news item. */
interface NewsActionListener {
    fun onNewsHeaderClick() {}
    fun onNewsClick(newsId: String, title: String)
    fun onNewsPressed(newsId: String, title: String) = onNewsClick(newsId, title)
    fun onNewsCleared() {}
}
