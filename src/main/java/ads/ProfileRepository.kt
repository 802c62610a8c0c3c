package ads

import ads2.AdsRepository

/**
 * The ad slots of the news of a local station (ad units keyed by [EMISORA]).
 */
class ProfileRepository(adsRepository: AdsRepository) : SerNewsAdsObserver(adsRepository, "ser_news_station")
