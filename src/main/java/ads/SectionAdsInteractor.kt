package ads

import ads2.AdsRepository

/**
 * The ad slots of a news detail of a national section (ad units keyed by [SECCION]).
 */
class SectionAdsInteractor(adsRepository: AdsRepository) : NewsDetailAdsObserver(adsRepository, "ser_news_detail_section")
