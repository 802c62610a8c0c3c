package ads

import ads2.AdsRepository

/**
 * The ad slots of a news detail of the national station's front page.
 */
class NewsAdsInteractor(adsRepository: AdsRepository) : NewsDetailAdsObserver(adsRepository, "ser_news_detail")
