package ads

import ads2.AdsRepository

/**
 * The ad slots of a news detail of a local station (ad units keyed by [EMISORA]).
 */
class ProfileStoreRepository(adsRepository: AdsRepository) : NewsDetailAdsObserver(adsRepository, "ser_news_detail_station")
