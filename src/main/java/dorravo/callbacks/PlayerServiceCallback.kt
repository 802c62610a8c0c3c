/*
 * Supplies the player service's network-status callback and a no-op error callback. Losing the
 * network sets isShouldFlow and processes an empty list. The next non-NONE status while that flag
 * is set clears it and rebuilds the playlist once.
 */
package dorravo.callbacks

import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.live.LiveDataEntity
import com.nordetor.serdata.entities.live.LiveSignalMountsEntity
import com.nordetor.serdata.entities.network.NetworkStatus
import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import com.nordetor.dorravo.entities.item.DorraVoSignalEntity
import com.nordetor.dorravo.service.DorraVoService
import defaults.EmptyCheck
import player.manager.PlayerManager
import utils.ListUtils

/**
 * Each read builds a new lambda, so two reads give distinct instances.
 */
internal val DorraVoService.networkObserver: (NetworkStatus) -> Unit
    get() = { networkStatus ->
        if (networkStatus == NetworkStatus.NONE) {
            tritonManager // fails if the Triton manager hasn't been initialized yet
            PlayerManager.logInfo("networkObserver 1")
            isShouldFlow = true
            mListPlayerVideos.clear()
            // Clearing first keeps a single copy, and with no cached videos the defaults fill the
            // list.
            mListPlayerVideos.addAll(if (mListVideosCache.isEmpty()) EmptyCheck.DEFAULT_ITEMS else mListVideosCache)
            processListPlayerItems(emptyList(), false)
        } else if (isShouldFlow) {
            tritonManager // fails if the Triton manager hasn't been initialized yet
            PlayerManager.logInfo("networkObserver 2")
            isShouldFlow = false
            // Stored items are replayed if present; otherwise the item list is configured from
            // scratch.
            if (ListUtils.hasItems(mListPlayerVideos)) {
                processListPlayerItems(mListPlayerVideos, false)
            } else {
                configurePlayerItems()
            }
        }
    }

internal val mErrorObserverStreaming: (ErrorEntity) -> Unit
    get() = {
        // Errors are ignored
    }
