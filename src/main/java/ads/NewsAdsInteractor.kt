package ads

import ads2.AdsRepository

/**
 * The ad slots of a news detail of the national station's front page.
 */
class NewsAdsInteractor(adsRepository: AdsRepository) : NewsDetailAdsObserver(adsRepository, "ser_news_detail") {
    /** The running ad request under the name the news detail cancels it by (errorRef.job). */
    val errorRef: NewsAdsInteractor? get() = this
}
