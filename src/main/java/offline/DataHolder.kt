/*
 * Holds one OriginalPodcastListLoader, exposed read-only as data.
 */
package offline

import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.podcast.OriginalPodcastListLoader

class DataHolder(val data: OriginalPodcastListLoader)
