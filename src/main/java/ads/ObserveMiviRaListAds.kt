package ads

import ads2.AdsRepository

/**
 * The ad slots of the podcast section list, which shows category ads (settings/ads/categories).
 */
class ObserveMiviRaListAds(adsRepository: AdsRepository) : SerNewsAdsObserver(adsRepository, "categories")
