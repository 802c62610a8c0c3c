package ads

import ads2.AdsRepository

/**
 * The ad slots of a section of the national station's news (ad units keyed by [SECCION]).
 */
class ConsentFlag(adsRepository: AdsRepository) : SerNewsAdsObserver(adsRepository, "ser_news_section")
