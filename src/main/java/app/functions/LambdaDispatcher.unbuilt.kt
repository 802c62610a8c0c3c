// Branches of LambdaDispatcher whose kinds nothing in the tree constructs: they need classes that exist nowhere. Kept out of the build (pom: **/*.unbuilt.kt).

package app.functions

import app.channels.ChannelHolder
import app.sources.ContentSource
import app.sources.ProfileRepository
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.videos.VideoListState
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.videos.VideoListViewModel

            /**
             * Branch 0 declares three elements in the order cancelCallback, failure, success. That
             * order fixes their indices. The success element's descriptor comes from the target's
             * own success serializer, so it follows each result's type.
             */
            0 -> with(p0 as ClassSerialDescriptorBuilder) {
                element("cancelCallback", CancelCallbackSerializer.descriptor)
                element("failure", FailureSerializer.descriptor)
                element("success", (target as ResultSerializer).successSerializer.descriptor)
                Unit
            }

            /**
             * Branch 2 ignores the error itself. It runs the videos use case with an empty list,
             * and the loader's handlers receive the result.
             */
            2 -> {
                val it = p0 as ErrorEntity
                val f: MyContentViewModel2 = target as MyContentViewModel2
                f.contentLoader.videosUseCase
                    .execute(emptyList(), f.contentLoader::manageError, f.contentLoader::manageVideosSuccess)
                Unit
            }

            /**
             * Branch 3 passes the podcast audios to the adapter's use case, together with the
             * adapter's error and success handlers.
             */
            3 -> {
                val i = p0 as List<AudioEntity>
                val f: PodcastListViewModel2 = target as PodcastListViewModel2
                f.adapter.audiosUseCase
                    .execute(i, f.adapter::manageError, f.adapter::manageAudiosSuccess)
                Unit

            }

            5 -> {
                val list = p0 as VideoListState.DataLoaded
                val f: VideoListViewModel = target as VideoListViewModel
                f.videoListState.value = list
                Unit
            }
            /**
             * Branches 6, 17 and 18 behave alike: the received value replaces the target's
             * resultChannel.
             */
            6 -> {
                val scp = p0 as ei.s
                val f: ChannelHolder = target as ChannelHolder
                f.resultChannel = scp
                Unit
            }

            9 -> {
                val data = p0 as List<*>
                val f: ci.q_2 = target as ci.q_2
                f.N(data)
                Unit
            }

            17 -> {
                val scp = p0 as ei.s
                val f: ContentSource = target as ContentSource
                f.resultChannel = scp
                Unit
            }
            18 -> {
                val scp = p0 as ei.s
                val f: ProfileRepository = target as ProfileRepository
                f.resultChannel = scp
                Unit
            }

            22 -> {
                val lastProgram = p0 as DetailDomainEntity.LastProgramDomainEntity
                val f: ProgramDetailFragment = target as ProgramDetailFragment
                f.viewModel.audioUseCase.execute(DetailDomainEntity.LastProgramDomainEntity.build(lastProgram))
                Unit

            }
            23 -> {
                val data = p0 as List<*>
                target as ni.c_2<*>
            }

            /**
             * On Failure, filteredAllStations is replaced with a new empty list. On Success, each
             * station's notification id is added to the current list, which is not cleared first.
             */
            11 -> {
                val result = p0 as Outcome<List<StationNotificationEntity>, ErrorEntity>
                val f: RenraRiaViewModel = target as RenraRiaViewModel
                when (result) {
                    is Outcome.Failure -> {
                        f.filteredAllStations = ArrayList()
                    }
                    is Outcome.Success -> {
                        for (station in result.data) {
                            f.filteredAllStations.add(station.notification.id)
                        }
                    }
                }
                Unit
            }
