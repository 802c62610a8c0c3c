package ads

import ads2.AdsRepository

/**
 * The ad slots of the news cover of the national station.
 */
class ObserveSerNewsAds(adsRepository: AdsRepository) : SerNewsAdsObserver(adsRepository, "ser_news")
