/*
 * Builds streaming player items from live-signal results and appends them to playerItems.
 * handleSignals turns the main program's result into an item through buildStreamingItem. When an
 * especial entity is also given, it collects the repository's mounts flow for that entity's
 * programScheduleId and builds one more item per emission. buildStreamingItem prefers the sorted
 * signalsMounts list, falls back to the single signalMounts entry, and returns null on an error or
 * when both are empty. addSignalSources flattens each signal into Url and Mount sources, and
 * playerItems is mutable state that every handleSignals call grows.
 */
package app.livedata

import app.base.ScopedViewModel
import com.nordetor.base.common.Either
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.live.LiveDataEntity
import com.nordetor.serdata.entities.live.LiveSignalEntity
import com.nordetor.serdata.entities.live.LiveSignalMountsEntity
import com.nordetor.serdata.entities.player.DorraVoItemEntity
import com.nordetor.serdata.entities.player.DorraVoSignalEntity
import java.util.ArrayList
import login.coroutines.ApiRepository

class GetAlternativeSignalUseCase(val repository: ApiRepository) : ScopedViewModel() {

    /**
     * Nothing in this class removes entries, so repeated handleSignals calls keep accumulating
     * items here.
     */
    val playerItems = ArrayList<DorraVoItemEntity>()

    /**
     * Appends the signal's own url first, then for each mount its Mount name followed by its
     * streamingUrl, skipping blank or whitespace-only strings. For example, url "a" with mounts
     * (m1, "") and ("", s2) yields Url(a), Mount(m1), Url(s2).
     */
    private fun addSignalSources(
        target: ArrayList<DorraVoSignalEntity>,
        signal: LiveSignalEntity,
    ) {

        if (!signal.url.isBlank()) {
            target.add(DorraVoSignalEntity.Url(signal.url))
        }

        signal.mounts.forEach { mount ->
            if (!mount.mount.isBlank()) {
                target.add(DorraVoSignalEntity.Mount(mount.mount))
            }

            if (!mount.streamingUrl.isBlank()) {
                target.add(DorraVoSignalEntity.Url(mount.streamingUrl))
            }
        }
    }

    private fun buildStreamingItem(
        result: Either<ErrorEntity, LiveSignalMountsEntity>,
        mainEntity: LiveDataEntity,
        especialLiveDataEntity: LiveDataEntity?,
        stationName: String,
        existingCount: Int,
    ): DorraVoItemEntity.Streaming? {

        // True when emissionType equals "especial" ignoring case, or whenever a separate especial
        // entity is passed; handleSignals passes null for the especial item itself, so that item
        // is flagged only by its own emissionType.
        val isEspecial =
            mainEntity.emissionType.lowercase() == "especial" || especialLiveDataEntity != null

        return when (result) {
            is Either.Error -> null
            is Either.Value -> {
                val liveSignalMounts = result.value

                // A non-empty signalsMounts list wins, and signalMounts is then ignored even if it
                // is filled.
                if (liveSignalMounts.signalsMounts.isNotEmpty()) {

                    val signalSources = ArrayList<DorraVoSignalEntity>()
                    // sortedWith returns a new sorted list, leaving the entity's list untouched;
                    // source order in the item follows LiveSignalComparator(0).
                    for (signal in liveSignalMounts.signalsMounts.sortedWith(LiveSignalComparator(0))) {
                        addSignalSources(signalSources, signal)
                    }

                    // Uses programScheduleImage unless it is blank, otherwise programImage; the
                    // chosen image goes into contentAuthor, while thumbImage receives videoUrl.
                    val thumb =
                        if (mainEntity.programScheduleImage.isBlank()) mainEntity.programImage else mainEntity.programScheduleImage

                    // broadcastId is radioStationId with the digit 1 appended, so station 42 gives
                    // "421". In extra, start and end stay empty when the time string is exactly
                    // "", otherwise they hold the string form of what c_2.s returns.
                    // progressOffset carries existingCount unchanged.
                    DorraVoItemEntity.Streaming(
                        broadcastId = "${mainEntity.radioStationId}1",
                        programId = mainEntity.programId.toString(),
                        programName = mainEntity.programName,
                        sectionName = mainEntity.presenterName,
                        sectionId = "",
                        contentAuthor = thumb,
                        sources = signalSources,
                        thumbImage = mainEntity.videoUrl,
                        extra = hashMapOf(
                            "start" to (if (mainEntity.startTime != "") kotlin.jvm.internal.c_2.s(mainEntity.startTime).toString() else ""),
                            "end" to (if (mainEntity.endTime != "") kotlin.jvm.internal.c_2.s(mainEntity.endTime).toString() else ""),
                            "stationName" to stationName,
                        ),
                        progressOffset = existingCount,
                        programEmail = mainEntity.programEmail,
                        programWhatsapp = mainEntity.programWhatsapp,
                        programRadioStationName = mainEntity.radioStationName,
                        programNormalizedName = mainEntity.programNameNormalized,
                        programSectionNameNormalized = mainEntity.sectionNameNormalized,
                        programRadioStationNormalizedName = mainEntity.radioStationNormalizedName,
                        especial = isEspecial
                    )
                } else if (liveSignalMounts.signalMounts != LiveSignalEntity()) {

                    // Reached only when signalsMounts is empty and signalMounts differs from a
                    // freshly constructed LiveSignalEntity(). The item has the same fields as the
                    // list branch, but start and end always go through c_2.s, with no empty-string
                    // check.
                    val signalSources = ArrayList<DorraVoSignalEntity>()
                    addSignalSources(signalSources, liveSignalMounts.signalMounts)

                    val thumb =
                        if (mainEntity.programScheduleImage.isBlank()) mainEntity.programImage else mainEntity.programScheduleImage

                    DorraVoItemEntity.Streaming(
                        broadcastId = "${mainEntity.radioStationId}1",
                        programId = mainEntity.programId.toString(),
                        programName = mainEntity.programName,
                        sectionName = mainEntity.presenterName,
                        sectionId = "",
                        contentAuthor = thumb,
                        sources = signalSources,
                        thumbImage = mainEntity.videoUrl,
                        extra = hashMapOf(
                            "start" to kotlin.jvm.internal.c_2.s(mainEntity.startTime).toString(),
                            "end" to kotlin.jvm.internal.c_2.s(mainEntity.endTime).toString(),
                            "stationName" to stationName,
                        ),
                        progressOffset = existingCount,
                        programEmail = mainEntity.programEmail,
                        programWhatsapp = mainEntity.programWhatsapp,
                        programRadioStationName = mainEntity.radioStationName,
                        programNormalizedName = mainEntity.programNameNormalized,
                        programSectionNameNormalized = mainEntity.sectionNameNormalized,
                        programRadioStationNormalizedName = mainEntity.radioStationNormalizedName,
                        especial = isEspecial
                    )
                } else {
                    // An empty list and a default signalMounts give no item, just as an error
                    // result does.
                    null
                }
            }
        }
    }

    private suspend fun handleSignals(
        result: Either<ErrorEntity, LiveSignalMountsEntity>,
        mainEntity: LiveDataEntity,
        especialEntity: LiveDataEntity?,
        stationName: String,
        existingCount: Int,
    ) {
        // Items are gathered here first and added to playerItems in one step at the end, so the
        // main item always precedes any especial items.
        val newItems = mutableListOf<DorraVoItemEntity>()

        val mainItem =
            buildStreamingItem(result, mainEntity, especialEntity, stationName, existingCount)
        // A null main item, from an error or no signals, is skipped, but the especial lookup still
        // runs.
        if (mainItem != null) {
            newItems.add(mainItem)
        }

        val localEspecial = especialEntity
        if (localEspecial != null) {
            // collect suspends until the flow completes. Each emission builds one item, with "
            // Especial" appended to the station name and the same existingCount as the main item.
            repository.getLiveSignalMounts(localEspecial.programScheduleId).collect { especialResult ->
                val especialStationName = "$stationName Especial"
                val especialItem = buildStreamingItem(
                    especialResult,
                    localEspecial,
                    null,
                    especialStationName,
                    existingCount
                )
                if (especialItem != null) {
                    newItems.add(especialItem)
                }
            }
        }

        // Runs only after the especial flow has completed, so nothing is appended while collection
        // is still in progress.
        playerItems += newItems
    }
}
