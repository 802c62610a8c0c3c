// Branches of SwitchingFunctionAdapter whose kinds nothing in the tree constructs: they need classes that exist nowhere. Kept out of the build (pom: **/*.unbuilt.kt).

package app.callbacks2

import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.videos.VideoListState
import com.nordetor.ser.presentation.screens.home.seryo.accountdeletion.activity.AccountDeletionEvent
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.videos.VideoListViewModel

            /**
             * Kind 1 copies each VideoEntity in p0 field by field into a VideoModel, keeping the
             * list order. The list is stored on the view model as videos before any state is
             * built.
             */
            1 -> { // VideoListViewModel
                        val entity = (p0 as List<*>).map { item ->
                            val video = item as VideoEntity
                            VideoModel(
                                video.videoId,
                                video.image,
                                video.name,
                                video.programName,
                                video.url,
                                video.tagProgramName,
                                video.tagSectionName,
                                video.tagRadioStationName
                            )
                        } as ArrayList<VideoModel>
                        val vm = receiver as VideoListViewModel
                        vm.videos = entity

                        // Both cases give DataLoaded. An empty list carries a fresh empty list
                        // instead of entity.
                        val state = when {
                            entity.isNullOrEmpty() -> VideoListState.DataLoaded(listOf())
                            else -> VideoListState.DataLoaded(entity)
                        }

                        // Emptiness picks the callback. An empty list sends only the state to
                        // callback. Otherwise callbackWithList gets the state and the stored
                        // videos; for example, three videos give callbackWithList(DataLoaded(three
                        // models), the same three models).
                        when (entity.isNullOrEmpty()) {
                            true -> vm.callback.invoke(state)
                            false -> vm.callbackWithList.invoke(state, vm.videos)
                        }
                    }
            3 -> { // PlayerViewModel
                p0 as SectionEntity
                val vm = receiver as PlayerViewModel
                // A null cards list becomes empty. postValue lets this state be posted from a
                // background thread.
                val state = PlayerState.SetMorePodcast(p0.cards.orEmpty())
                vm.playerState.postValue(state)
            }
            /**
             * Kind 4 ends a failed login. The progress is hidden first, then LoadingFinished and
             * LoginFailed are set in that order, so LoginFailed is the value left afterwards.
             */
            4 -> { // CompleteDataViewModel
                        p0 as ErrorEntity
                        val vm = receiver as CompleteDataViewModel
                        vm.progress.setVisible(false)
                        vm.events.value = CompleteDataEvent.LoadingFinished
                        vm.events.value = CompleteDataEvent.LoginFailed
                    }
            5 -> { // RegisterViewModel2
                        // The value is only cast, never read: its arrival alone means the login
                        // succeeded.
                        p0 as Empty
                        val vm = receiver as RegisterViewModel2
                        vm.successLogin()
                    }
            else -> { // AccountDeletionViewModel
                val user = p0 as LoginEntity
                val vm = receiver as AccountDeletionViewModel
                // Deletion counts as done only when the result list is non-empty and its first
                // element is "ok". Its second element is turned to a string and parsed as a Double
                // for Deleted. The session is cleared before that event is set. Any other result
                // sets Failure.
                when (user.output.entity.result.isNotEmpty() && user.output.entity.result[0] == "ok") {
                    true -> {
                        vm.session.clear()
                        vm.events.value = AccountDeletionEvent.Deleted(user.output.entity.result[1].toString().toDouble())
                    }
                    false -> vm.events.setValue(AccountDeletionEvent.Failure)
                }
            }
