package sernowsupport

import app.calrerio.DailyAudioImageTracker
import app.calrerio.DailyAudioPlayTracker
import app.calrerio.DailyPodcastImageTracker
import app.calrerio.HomeDirectoTracker
import app.calrerio.CalreRioPlayerPositionHandler
import featuredaudiosorting.FeaturedAudioComparator
import tellsyousorting.SerTellsYouComparator

/* The home cover's names for the audio trackers of app.calrerio and the section orders of its list. */
typealias AudioDayImageTracking = DailyAudioImageTracker
typealias AudioDayPlayTracking = DailyAudioPlayTracker
typealias PodcastDayImageTracking = DailyPodcastImageTracker
typealias LiveProgramTracking = HomeDirectoTracker
typealias FeaturedAudioContentComparator = FeaturedAudioComparator
typealias TellsYouContentComparator = SerTellsYouComparator
/** The player's position (mode 0), which the playing cards of the cover show. */
typealias PlayerStateErrorCallback = CalreRioPlayerPositionHandler
