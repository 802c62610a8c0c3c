// Branches of DeferredAction whose kinds nothing in the tree constructs (only kinds 0 and 4 are built), kept verbatim from the first commit; they need classes that exist nowhere. Kept out of the build (pom: **/*.unbuilt.kt).

package app.player2

import ads.AdsController
import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.ProgramSectionsFragment
import events.EventDispatcher
import news.NewsSection.SerNewsSectionAdsListener
import podcasts.PodcastHandler.PodcastHandlerProvider

			1 -> {
				(target as EventDispatcher).unregister(argument as AdsController.Listener)
			}
			2 -> {
				(target as EventDispatcher).unregister(argument as SerNewsSectionAdsListener)
			}
			3 -> {
				(argument as EventDispatcher).unregister(target as PodcastHandlerProvider)
			}
    /**
     * Kind picks the action. Any kind not listed, including negative ones, falls to the last
     * branch.
     */
			else -> {
				target as ProgramSectionsFragment
				argument as AudioEntity
				target.obtainViewModel().deleteAudio(argument)
			}
