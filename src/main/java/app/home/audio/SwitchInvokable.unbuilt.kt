// Branches of SwitchInvokable whose kinds nothing in the tree constructs, kept verbatim from the first commit. Kept out of the build (pom: **/*.unbuilt.kt).

package app.home.audio

import analytics.AnalyticsTracker
import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.screens.player.PlayerViewModel
import handlers.PodcastHandler
import stationads.AllProgramListAds
import stationads.SerNewsStationAds
import app.player2.CacheStore
import states.StateSource

            /**
             * Kind 2 removes the callback while holding the lock of the registry's callback list.
             * The removal therefore cannot interleave with other code that synchronizes on that
             * same list.
             */
            2 -> {
                primary as CacheStore
                secondary as StateSource.StateCallback

                val registry = primary.registry
                synchronized(registry.callbacks) {
                    registry.callbacks.remove(secondary)
                }
                Unit
            }
            /**
             * Kinds 3, 5 and 6 each add a listener of a different type to the analytics tracker,
             * and each returns Unit.
             */
            3 -> {
                primary as AnalyticsTracker
                secondary as PodcastHandler.PodcastHandlerProvider

                primary.addListener(secondary)
                Unit
            }
            /**
             * Kind 4 deletes the audio through the player view model's download repository.
             */
            4 -> {
                primary as PlayerViewModel
                secondary as AudioEntity

                primary.downloadRepository.delete(secondary)
                Unit
            }
            /**
             * Kind 7 maps each suggested name to the index of the element that suggests it,
             * keeping insertion order.
             */
            7 -> {
                primary as pi.e_2
                secondary as si.p_2

                val names = LinkedHashMap<String, Int>()

                // ti.n_2.a runs before any index is read.
                ti.n_2.a(primary, secondary)

                // Indexes 0 until primary.e() are visited in order. An element whose annotation or
                // names come out null adds nothing.
                for (i in 0 until primary.e()) {

                    val annotation = vg.r_2.z0(
                        primary.h(i).filterIsInstance<si.s>()
                    ) as si.s?

                    annotation
                        ?.names
                        ?.forEach { c ->

                            val kindName = when (primary.f()) {
                                // The error text calls the elements "enum value" when primary.f()
                                // equals pi.h.b_2.a, and "property" otherwise.
                                pi.h.b_2.a -> "enum value"
                                else -> "property"
                            }

                            // A name seen before throws before it can overwrite its entry. For
                            // example, if elements 0 and 2 both suggest "x", the map holds x → 0
                            // when index 2 is reached, so index 2 throws. The same name listed
                            // twice by one element throws too.
                            if (c in names) {

                                throw ti.m_2(
                                    "The suggested name '$c' for $kindName" +
                                            " ${primary.g(i)} is already one of the names for" +
                                            " $kindName" +
                                            " ${primary.g((vg.D_2.n(c, names) as Number).toInt())} in $primary"
                                )
                            }
                            names[c] = i
                        }
                }

                // When no name was suggested, an empty map is returned instead of the mutable one.
                if (names.isEmpty()) emptyMap<String, Int>() else names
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
