// Branches of ClickDispatcher whose kinds nothing in the tree constructs: they need classes that exist nowhere. Kept out of the build (pom: **/*.unbuilt.kt).

package app.tasks

import app.download.confirm.ConfirmDownloadEvent
import com.ogury.ed.internal.r1_2
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastDetailEvent
import playback.PlaybackAudioTask
import playback.PlaybackItemTask

            0 ->{
                r1_2.a(target as r1_2, view)
            }


            7 -> {
                (target as ConfirmDownloadDialog).run {
                    viewModel.value.run {
                        // Playback is queued only when deleteOnComplete is false; audio and
                        // playerItem are each optional, so zero, one or two tasks start on
                        // Dispatchers.IO.
                        if(!deleteOnComplete){
                            // The lazy player service is resolved only inside a let, so it stays
                            // unresolved when there is nothing to play.
                            val playbackLazy = playerService
                            audio?.let {
                                val playback = playbackLazy.value
                                playback.launch(Dispatchers.IO, block = PlaybackAudioTask(playback, it))
                            }

                            playerItem?.let {
                                val playback = playbackLazy.value
                                playback.launch(Dispatchers.IO, block = PlaybackItemTask(playback, it))
                            }
                        }
                        // Confirm is posted in every case, whether or not playback was started.
                        events.post(ConfirmDownloadEvent.Confirm)
                    }
                }
            }

            8 -> {
                (target as HomeActivity).run {
                    viewModel.run{
                        // Only the collapsed and expanded states post an event; any other sheet
                        // state, such as dragging or settling, posts nothing.
                        when(bottomSheetBehavior.state){
                            BottomSheetBehavior.STATE_COLLAPSED -> {
                                events.post(HomeEvent.Collapsed)
                            }
                            BottomSheetBehavior.STATE_EXPANDED->{
                                events.post(HomeEvent.Expanded)
                            }
                        }
                    }
                }
            }
            9 -> {
                (target as PodcastDetailFragment).run {
                    viewModel.run {
                        // The click is tracked before the menu event is posted.
                        trackButtonClick("botonera_mas_acciones", "podcast", "nordetor.clickboton", true)
                        // The menu's PodcastEntity is built from the current detail state's id,
                        // title, image and description, with an empty string as its last argument.
                        events.post(PodcastDetailEvent.ShowMenu(PodcastEntity(getDetailState().id,
                                    getDetailState().title,(getDetailState().image),(getDetailState().description),"")))
                    }
                }
            }
import app.programdetail.ProgramDetailAdapter
            11 -> {
                (target as ProgramDetailAdapter).run {
                    // With no host set, no dialog is shown; "videos" names the data the dialog is
                    // opened for.
                    host?.showSelectDataDialog("videos")
                }
            }
