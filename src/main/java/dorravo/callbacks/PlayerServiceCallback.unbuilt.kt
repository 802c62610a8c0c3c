// Parts of PlayerServiceCallback that nothing in the tree reads: the live-streaming loader of the
// Android Auto queue, which needs classes that exist nowhere. Kept out of the build (pom: **/*.unbuilt.kt).

package dorravo.callbacks

import com.nordetor.serdata.entities.live.LiveDataEntity
import com.nordetor.serdata.entities.live.LiveSignalMountsEntity
import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import com.nordetor.dorravo.entities.item.DorraVoSignalEntity
import com.nordetor.dorravo.service.DorraVoService
import emission.EmissionTypes
import player.manager.PlayerManager
import utils.ListUtils

/**
 * Builds the callback that turns a pair of live entries and signal-mount lists into the player's
 * live queue item. When both lists have entries, it takes the first live entry and the mounts of
 * the first mount entity, builds one Streaming item, hands it to playerManager and stores it as
 * mListPlayerItems. When either list is empty, it posts mRunnableStreaming, and
 * isErrorEntityGetStreaming stops it posting again until a success clears the flag.
 */
internal val DorraVoService.mSuccessObserverStreaming: (Pair<List<LiveDataEntity>, List<LiveSignalMountsEntity>>) -> Unit
    get() = { resultObservers ->
        val listPlayerEntity = arrayListOf<DorraVoItemEntity>()

        if (resultObservers.first.isNotEmpty() && resultObservers.second.isNotEmpty()) {
            val resultStreaming = resultObservers.second
            val resultSignal = resultObservers.first

            if (ListUtils.hasItems(resultSignal)) {
                // A success cancels any retry posted by the empty-result branch below and clears
                // the flag so a later empty result can post again.
                mHandlerStreaming?.removeCallbacks(mRunnableStreaming)
                isErrorEntityGetStreaming = false
                // Only the first live entry is used, so the forEach below builds exactly one item.
                val entityList = listOf(resultSignal[0])
                val url = resultStreaming[0]
                val title = resultSignal[0].radioStationName

                val listEntity = arrayListOf<DorraVoItemEntity.Streaming>()
                val listMount = arrayListOf<DorraVoSignalEntity.Mount>()
                // The item is marked special when EmissionTypes classes that entry as "especial".
                val isSpecialEmission = entityList.find {
                    EmissionTypes.getEmissionType(it) == "especial"
                }
                val isEspecialEmission = (isSpecialEmission != null)
                // Every mount of every signal group in the first mount entity goes into listMount;
                // for example, two groups of two mounts give four Mount entries.
                entityList.forEach { dataEntity ->
                    url.signalsMounts.forEach { signalMounts ->
                        signalMounts.mounts.forEach { mount ->
                            listMount.add(DorraVoSignalEntity.Mount(mount.mount))
                        }
                    }

                    // Start and end times are trimmed, and the first entry's station name also
                    // goes into the extra map.
                    listEntity.add(
                        DorraVoItemEntity.Streaming(
                            dataEntity.radioStationId,
                            dataEntity.programId.toString(),
                            dataEntity.programName,
                            dataEntity.presenterName,
                            "1",
                            dataEntity.programScheduleImage,
                            listMount,
                            dataEntity.videoUrl,
                            hashMapOf(
                                "start" to (if (dataEntity.startTime != "") dataEntity.startTime.trim() else ""),
                                "end" to (if (dataEntity.endTime != "") dataEntity.endTime.trim() else ""),
                                "stationName" to title
                            ),
                            programEmail = dataEntity.programEmail,
                            programWhatsapp = dataEntity.programWhatsapp,
                            radioStationName = dataEntity.radioStationName,
                            radioStationNormalizedName = dataEntity.radioStationNormalizedName,
                            isEspecial = isEspecialEmission
                        )
                    )
                }

                listPlayerEntity.add(listEntity[0])
                playerManager.addSourceLivePlayer(listEntity[0])
                // The log line runs only on the first successful load; later loads replace the
                // live source without logging.
                if (!mIsLoadedStreaming) {
                    tritonManager // fails if the Triton manager hasn't been initialized yet
                    PlayerManager.logInfo("streaming obtained ${listEntity[0].title}")
                }
                mIsLoadedStreaming = true
                mListPlayerItems = listPlayerEntity
            }
        } else if (!isErrorEntityGetStreaming) {
            // The flag is set before posting, so repeated empty results post the retry only once
            // until a success resets it.
            isErrorEntityGetStreaming = true
            mHandlerStreaming?.post(mRunnableStreaming)
        }
    }
