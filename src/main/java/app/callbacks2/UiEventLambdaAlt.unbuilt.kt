// Branches of UiEventLambdaAlt whose kinds nothing in the tree constructs: they need classes that exist nowhere. Kept out of the build (pom: **/*.unbuilt.kt).

package app.callbacks2

import app.data.ListDataSource
import app.radio.BulletinLoader
import app.radio.StationsLoader
import app.calrerio.PlaybackCardAction
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogFragment
import com.nordetor.ser.presentation.screens.home.seryo.myinterests.MyInterestsViewModel
import dialogs.showDialog

            1 -> {
                // The state is stored on the view model first, then passed to loadContent.
                val viewModel = target as MyContentViewModel2
                val state = p1 as SERStateEntity
                viewModel.currentPlayerState = state
                viewModel.loadContent(state)
            }
            2 -> {
                // Kind 2 ignores p1. The pending request is dropped before reload runs.
                val viewModel = target as MyInterestsViewModel
                viewModel.pendingRequest = null
                viewModel.reload()
            }
            /**
             * Kind 3 ignores p1 and calls i on the bulletin with a fixed label.
             */
            3 -> (target as BulletinLoader).bulletin.i("Bulletin")
            4 -> {
                val list = p1 as List<RadioStationEntity>
                val loader = target as StationsLoader
                // Cancelling the use case's scope stops coroutines still running in it before the
                // new stations and title are set.
                loader.stationsUseCase.value.scope.cancel()
                loader.stations.i(list)
                loader.title.i("Stations")
            }
            6 -> (target as ListDataSource).scope = p1 as s
            10 -> {
                val list = p1 as List<CoverAudioCardVO>
                val fragment = target as ContextualDialogFragment
                fragment.setupOptions(fragment.item.id, fragment.item.idProgram, "podcast", list, emptyList())
            }
            11 -> {
                // Only the first element of the list is read, so an empty list throws
                // IndexOutOfBoundsException. Its id becomes the section id and its account name
                // the cover id.
                val list = p1 as List<*>
                val viewModel = target as CalreRioViewModel
                viewModel.currentSectionId = (list[0] as CrossPodcastParametersEntity).id
                viewModel.currentCoverId = (list[0] as CrossPodcastParametersEntity).m2Account.name
                // Only when logged in, one coroutine is launched per card of every tells-you
                // content, each with its own position handler and a user id read again per card.
                // For example, two contents of three cards give six launches.
                if (viewModel.loggedUseCase.repository.isLogged()) {
                    for (content in viewModel.serTellsYouContents) {
                        for (vo in content.items) {
                            val cardId = vo.card.cardId
                            val positionHandler = CalreRioCardPositionHandler(vo, viewModel, content)
                            val userId = viewModel.userIdRepository.getUserId()
                            viewModel.viewModelScope.launch(block = PlaybackCardAction(viewModel, userId, cardId, positionHandler, null))
                        }
                    }
                }
            }
            9 -> {
                val info = p1 as String
                // The string is shown in an ItemDescriptionDialog under the tag "additionalInfo".
                val fragment = target as PrivacyPreferencesFragment
                fragment.showDialog(ItemDescriptionDialog(info), "additionalInfo")
            }
