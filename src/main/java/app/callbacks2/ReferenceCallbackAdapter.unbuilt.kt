// Branches of ReferenceCallbackAdapter whose kinds nothing in the tree constructs: they need classes that exist nowhere. Kept out of the build (pom: **/*.unbuilt.kt).

package app.callbacks2

import app.bulletins.GetBulletinsTask
import app.coroutines.CoroutineLauncher
import app.handlers.HandlerReference
import app.listeners.ListenerReference
import app.player.DirectListManager
import com.nordetor.ser.presentation.screens.home.mivira.bulletines.BulletinsViewModel

            /**
             * Kind 5 receives the new list of directs for the player.
             */
            5 -> {
                val list = o as List<*>
                val viewModel = receiver as PlayerViewModel
                // Directs are not refreshed while the player is still connecting
                if (viewModel.currentPlayerState !is DorraVoStateEntity.Connecting) {
                    // Passes the manager, the new list and the current selection, so the update
                    // can take the selected direct into account.
                    DirectListManager.update(
                        viewModel.directListManager.value as DirectListManager,
                        list,
                        viewModel.selectedDirect
                    )
                }
            }
            /**
             * Kind 6 hides the loading indicator before looking at the error. ActivateWithoutPwd
             * and ActivationPending both re-post the current form state, and every other error
             * shows the error transition.
             */
            6 -> {
                val error = o as ErrorEntity
                val viewModel = receiver as CompleteDataViewModel
                val transition = viewModel.transition
                transition.value = CompleteDataTransition.HideLoading
                val formStateData = viewModel.formStateData
                if (error is ErrorEntity.ActivateWithoutPwd) {
                    formStateData.value = viewModel.formState()
                } else if (error is ErrorEntity.ActivationPending) {
                    formStateData.value = viewModel.formState()
                } else {
                    transition.value = CompleteDataTransition.ShowError
                }
            }
            /**
             * Kind 7 forwards the receiver to the register success handler.
             */
            7 -> RegisterViewModel2.onRegisterSuccess(receiver as RegisterViewModel2)
            /**
             * Kind 11 stores the received list as the bulletins items. The `as` cast reuses the
             * same list object rather than copying it.
             */
            11 -> {
                val list = o as List<*>
                val viewModel = receiver as BulletinsViewModel
                viewModel.items = list as MutableList<Any?>
                val station = viewModel.superFav
                // The "[EMISORA]" parameter takes the favourite station's normalized name. The
                // handler and listener references, with kinds 8 and 11, are passed into the
                // bulletins task.
                val params = linkedMapOf("[EMISORA]" to station.normalizedName)
                val handler = HandlerReference(viewModel, 8)
                val listener = ListenerReference(viewModel, 11)
                val useCase = viewModel.getBulletins
                // Mask 3 leaves the launcher's optional arguments at their defaults
                CoroutineLauncher.launch(useCase, null, GetBulletinsTask(useCase, params, handler, listener, null), 3)
            }
            /**
             * Kind 13 re-emits the view model's current state unchanged.
             */
            13 -> {
                val viewModel = receiver as ProgramDetailViewModel
                viewModel.state.l(viewModel.currentState())
            }
            else -> {
                // This branch adds a new page to the program's tabs. Only TabsDomainEntity entries
                // are touched, an empty page changes nothing, and the type of the first item
                // decides whether the page counts as audio or video.
                val list = o as List<DetailDomainEntity>
                val viewModel =
                    receiver as com.nordetor.ser.presentation.screens.home.mivira.programs.sections.ProgramDetailViewModel
                // Shared by every tab: the tab's current items followed by the new page
                val merged = ArrayList<DetailDomainEntity>()
                for (entity in viewModel.programUpdate().details) {
                    if (entity is DetailDomainEntity.TabsDomainEntity) {
                        if (list.isNotEmpty()) {
                            val first = list[0]
                            if (first is DetailDomainEntity.AudioDomainEntity) {
                                // On an audio page, the registry is cleared and refilled with only
                                // the new page's audios. The tab list becomes the old items
                                // followed by the new ones; for example, 10 existing plus 5 new
                                // gives 15.
                                viewModel.audioRegistry().clear()
                                for (item in list) {
                                    if (item is DetailDomainEntity.AudioDomainEntity) {
                                        viewModel.registerAudio(item)
                                    }
                                }
                                merged.addAll(entity.listAudios)
                                merged.addAll(list)
                                entity.listAudios = merged as List<DetailDomainEntity.AudioDomainEntity>
                                viewModel.programUpdate().audios = entity.listAudios
                                entity.textDateAudio = viewModel.programUpdate().textDate
                                // continue skips the video check, since this tab has already taken
                                // the page as audio.
                                continue
                            }
                            // On a video page, the same merge applies to listVideos and the
                            // program's videos, but the audio registry is left alone.
                            if (first is DetailDomainEntity.VideoDomainEntity) {
                                merged.addAll(entity.listVideos)
                                merged.addAll(list)
                                entity.listVideos = merged as List<DetailDomainEntity.VideoDomainEntity>
                                viewModel.programUpdate().videos = entity.listVideos
                                entity.textDateVideo = viewModel.programUpdate().textDate
                            }
                        }
                    }
                }
                // The program is emitted after the loop, including when the page was empty.
                viewModel.state.l(viewModel.programUpdate())
            }

            /**
             * Kind 3 switches the login loading indicator off.
             */
            3 -> (receiver as LoginViewModel).transition.setValue(LoginEffect.Loading(false))
