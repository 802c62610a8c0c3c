package ads

/** The programme detail's name for the ad store of the main station's programmes. */
typealias ContentStore = ObserveSERProgramDetailAds
