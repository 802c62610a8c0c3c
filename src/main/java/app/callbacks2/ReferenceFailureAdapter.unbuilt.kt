// Branches of ReferenceFailureAdapter whose kinds nothing in the tree constructs: they need classes that exist nowhere. Kept out of the build (pom: **/*.unbuilt.kt).

package app.callbacks2

import app.content.LoadContentTask
import app.coroutines.CoroutineLauncher
import app.params.RequestParams
import app.receivers.ReceiverReference
import app.requests.EmptyRequest
import app.schedule.GetScheduleTask
import com.nordetor.ser.presentation.screens.home.seryo.accountdeletion.activity.AccountDeletionTransition
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.videos.VideoListState
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.videos.VideoListViewModel

            /**
             * Kind 0 maps each program entity field by field into a ProgramModel. The list is
             * replaced before refresh() runs, so the refresh sees it.
             */
            0 -> {
                val list = o as List<ProgramEntity>
                val viewModel = receiver as MyContentViewModel
                viewModel.programs = list.map { entity ->
                    ProgramModel(
                        entity.programId,
                        entity.programImage,
                        entity.podcastImage,
                        entity.programName,
                        entity.programPresenter,
                        entity.normalizedName
                    )
                }
                viewModel.refresh()
            }
            1 -> {
                val viewModel = receiver as VideoListViewModel
                val videos = viewModel.videos
                // Only report an empty list when nothing has been loaded yet
                if (videos == null || videos.isEmpty()) {
                    // The state reports zero items with an explicitly empty videos list. When
                    // videos are already present, nothing is emitted.
                    val loaded = VideoListState.DataLoaded(0)
                    loaded.videos = emptyList()
                    viewModel.onState.invoke(loaded)
                }
            }
            /**
             * Kind 3 clears the extra podcasts by emitting an empty SetMorePodcast.
             */
            3 -> (receiver as PlayerViewModel).state.l(PlayerState.SetMorePodcast(emptyList()))
            /**
             * Kind 4 sends the welcome mail to the form's email and the user's name. errorMail and
             * successMail are bound as the error and success callbacks.
             */
            4 -> {
                val viewModel = receiver as CompleteDataViewModel
                val email = viewModel.formState().email
                val name = viewModel.userData().name
                val onError = ReferenceActionAdapter(
                    1, viewModel, CompleteDataViewModel::class.java, "errorMail",
                    "errorMail(Lcom/nordetor/serdata/entities/ErrorEntity;)V", 0, 6
                )
                val onSuccess = ReferenceResultAdapter(
                    1, viewModel, CompleteDataViewModel::class.java, "successMail",
                    "successMail(Lcom/nordetor/serdata/entities/Empty;)V", 0, 6
                )
                viewModel.mailSender.send(email, "sendMailBienvenida", name, onError, onSuccess)
                // The registro_ok event is tracked after send is called, with the form's user id
                // and the view model's class name as the screen name.
                val userId = viewModel.formState().userId
                val screenName = ClassNames.nameOf(CompleteDataViewModel::class)
                viewModel.analytics.trackEvent("registro_ok", userId, screenName)
            }
            /**
             * Kind 6 starts two loads in sequence: the schedule, using RequestParams(2) and a
             * ReceiverReference of kind 9, and then the content, using an EmptyRequest and a
             * ReferenceActionAdapter of kind 9.
             */
            6 -> {
                (o as Number).toInt()
                val viewModel = receiver as CalreRioViewModel
                val params = RequestParams(2)
                val handler = ReceiverReference(viewModel, 9)
                val scheduleUseCase = viewModel.getSchedule
                // Mask 3 leaves the launcher's optional arguments at their defaults
                CoroutineLauncher.launch(scheduleUseCase, null, GetScheduleTask(scheduleUseCase, params, handler, null), 3)
                val request = EmptyRequest()
                val action = ReferenceActionAdapter(viewModel, 9)
                val contentUseCase = viewModel.loadContent
                CoroutineLauncher.launch(contentUseCase, null, LoadContentTask(contentUseCase, request, action, null), 3)
            }
            /**
             * Kind 11 forwards the loaded list to the program detail view model's content handler.
             */
            11 -> ProgramDetailViewModel.onContentLoaded(receiver as ProgramDetailViewModel, o as List<*>)
            else -> (receiver as AccountDeletionViewModel).transition.setValue(AccountDeletionTransition.Error)
            /**
             * Kind 2 switches the login loading indicator off.
             */
            2 -> (receiver as LoginViewModel).transition.setValue(LoginEffect.Loading(false))
            /**
             * Kind 5 passes the ErrorEntity to the register view model's login error handler.
             */
            5 -> RegisterViewModel2.onLoginError(receiver as RegisterViewModel2, o as ErrorEntity)
