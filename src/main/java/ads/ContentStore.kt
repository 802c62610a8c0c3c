package ads

/** The programme detail's name for the ad store of the main station's programmes. */
typealias ContentStore = ObserveSERProgramDetailAds

/** The producer scope of an ad use case's callback flow, under the name the dispatchers give it. */
typealias CollectorScope = kotlinx.coroutines.channels.ProducerScope<Any?>
