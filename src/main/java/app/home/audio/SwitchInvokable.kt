package app.home.audio

import analytics.AnalyticsTracker
import com.nordetor.ads.RobapaginasAdView
import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.AudioModel
import com.nordetor.ser.presentation.screens.player.PlayerViewModel
import app.programdetail.AudioViewHolder
import app.programdetail.LastProgramViewHolder
import episodes.DetailAudioViewHolder
import handlers.PodcastHandler
import stationads.AllProgramListAds
import stationads.SerNewsStationAds
import app.player2.CacheStore
import states.StateSource

/**
 * Deferred action shared by several callers: [kind] selects the action,
 * [primary] and [secondary] carry the objects that action works on.
 */
class SwitchInvokable(
    val kind: Int,
    val primary: Any,
    val secondary: Any
) : Function0<Any> {

    /**
     * Most kinds return Unit. Kind 1 returns the result of attachCallback, and kind 7 returns a
     * name-to-index map. Any kind outside 0 to 9 runs the last branch.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                primary as AudioDownloadHolder
                secondary as AudioModel

                primary.startAudioDownload(secondary)
                Unit
            }
            1 -> {
                primary as RobapaginasAdView
                secondary as Ig.l_2

                RobapaginasAdView.attachCallback(primary, secondary)
            }
            2 -> {
                primary as CacheStore
                secondary as StateSource.StateCallback

                val registry = primary.registry
                // The removal holds the callbacks object's lock, so other code synchronizing on
                // the same object never sees the collection mid-change.
                synchronized(registry.callbacks) {
                    registry.callbacks.remove(secondary)
                }
                Unit
            }
            3 -> {
                primary as AnalyticsTracker
                secondary as PodcastHandler.PodcastHandlerProvider

                primary.addListener(secondary)
                Unit
            }
            4 -> {
                primary as PlayerViewModel
                secondary as AudioEntity

                primary.downloadRepository.delete(secondary)
                Unit
            }
            5 -> {
                primary as AnalyticsTracker
                secondary as AllProgramListAds.AllProgramListAdsListener

                primary.addListener(secondary)
                Unit
            }
            6 -> {
                primary as AnalyticsTracker
                secondary as SerNewsStationAds.SerNewsStationAdsListener

                primary.addListener(secondary)
                Unit
            }
            7 -> {
                primary as pi.e_2
                secondary as si.p_2

                // LinkedHashMap keeps names in the order their indices are visited.
                val names = LinkedHashMap<String, Int>()

                ti.n_2.a(primary, secondary)

                for (i in 0 until primary.e()) {

                    val annotation = vg.r_2.z0(
                        primary.h(i).filterIsInstance<si.s>()
                    ) as si.s?

                    annotation
                        ?.names
                        ?.forEach { c ->

                            val kindName = when (primary.f()) {
                                // This label only feeds the error message.
                                pi.h.b_2.a -> "enum value"
                                else -> "property"
                            }

                            // A name already claimed by an earlier index throws. The message names
                            // both the current element and the earlier element recorded for that
                            // name.
                            if (c in names) {

                                throw ti.m_2(
                                    "The suggested name '$c' for $kindName" +
                                            " ${primary.g(i)} is already one of the names for" +
                                            " $kindName" +
                                            " ${primary.g((vg.D_2.n(c, names) as Number).toInt())} in $primary"
                                )
                            }
                            // Since duplicates throw, each name maps to exactly one index.
                            names[c] = i
                        }
                }

                // When no element supplies names, the shared empty map is returned instead of the
                // empty LinkedHashMap.
                if (names.isEmpty()) emptyMap<String, Int>() else names
            }
            8 -> {
                primary as AudioViewHolder
                secondary as DetailDomainEntity.AudioDomainEntity

                primary.onStartDownload(secondary)
                Unit
            }
            9 -> {
                primary as LastProgramViewHolder
                secondary as DetailDomainEntity.LastProgramDomainEntity

                primary.onStartDownload(secondary)
                Unit
            }
            else -> {
                primary as DetailAudioViewHolder
                secondary as DetailDomainEntity.AudioDomainEntity

                primary.onDownload(secondary)
                Unit
            }
        }
    }
}
