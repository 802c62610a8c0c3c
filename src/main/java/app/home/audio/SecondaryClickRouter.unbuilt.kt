// Branches of SecondaryClickRouter whose kinds nothing in the tree constructs, kept verbatim from the first commit. Kept out of the build (pom: **/*.unbuilt.kt).

package app.home.audio

import androidx.navigation.fragment.findNavController
import app.args.FragmentArgs
import app.cards.CardViewHolder
import app.items.ItemViewHolder
import app.widget.AppDialog
import com.nordetor.ser.presentation.screens.register.RegisterFragment
import dialogs.showDialog
import io.didomi.sdk.wi_2
import io.didomi.sdk.yi_2

            /**
             * Kind 0 sends ActionClicked on the podcast list view model's events.
             */
            0 -> {
                target as PodcastListFragment
                target.viewModel.events.send(PodcastListTransition.ActionClicked)
            }
            /**
             * Kinds 1 and 3 forward to the holder's listener with no view and no position.
             */
            1 -> {
                target as ItemViewHolder
                target.listener.onItemClick()
            }
            /**
             * Kind 2 shows a confirmation dialog under the tag "logout". Its title, message,
             * positive and negative texts come from resources, and false is passed as the last
             * argument.
             */
            2 -> {
                target as EditProfileFragment
                target.showDialog(
                    GeneralDialog(
                        target.getString(R.string.logout_dialog_title),
                        target.getString(R.string.logout_dialog_message),
                        target.getString(R.string.logout_dialog_positive),
                        target.getString(R.string.logout_dialog_negative),
                        false
                    ), "logout"
                )
            }
            3 -> {
                target as CardViewHolder
                target.listener.onCardClick()
            }
            /**
             * Kind 4 opens a contextual dialog with a single share item for the fragment's first
             * entity. An empty entities list makes entities[0] throw before any dialog is built.
             */
            4 -> {
                target as SerNewsDetailFragment
                val resources = target.getResources()
                // The share item carries the type "program" and 0 as its last value, while the
                // entry built below has the type "new".
                val items = ArrayList<ContextualItem>().apply {
                    add(
                        ContextualItem(
                            R.drawable.ic_share,
                            resources.getString(R.string.ser_news_share),
                            ContextualDialogTransition.ItemAction.SHARE,
                            "program",
                            false,
                            0
                        )
                    )
                }
                // The entry copies the id, programme id, title and url of entities[0]. The
                // programme title, programme image and items title are empty strings, and the
                // position is 0.
                val data = ContextualDialogViewEntry(
                    id = target.entities[0].id,
                    idProgram = target.entities[0].idProgram,
                    title = target.entities[0].title,
                    programTitle = "",
                    programImage = "",
                    itemsTitle = "",
                    itemList = items,
                    type = "new",
                    position = 0,
                    url = target.entities[0].url
                )
                val transitionNews = ContextualDialogTransition()
                // The arguments and the listener are attached before the dialog is passed to showDialog
                // under the "news_detail_item" tag.
                FragmentArgs.put("args", data, transitionNews)
                transitionNews.listener = target

                target.showDialog(transitionNews, "news_detail_item")
            }
            /**
             * Kind 6 resumes playback through the transport controls of the current session's
             * controller. When there is no session or no controller, nothing happens.
             */
            6 -> {
                target as MinimizedPlayerFragment
                target.viewModel.playerInteractor.repository.dataSource.sessionHolder.currentSession()?.let { mediaController ->
                    mediaController.controller()?.let {
                        it.transportControls.play()
                    }
                }
            }
            /**
             * Kind 8 calls w0().T() and then a() for each element of l, so T runs once per element
             * and not at all when l is empty. An element that is not a p_2 fails its cast.
             */
            8 -> {
                target as com.google.android.material.datepicker.o_2

                val iterator =
                    target.l.iterator()
                while (iterator.hasNext()) {
                    val listener = iterator.next() as com.google.android.material.datepicker.p_2
                    target.w0().T()
                    listener.a()
                }
                // The dismiss runs only after every element has been handled.
                target.dismiss()
            }
            /**
             * Kind 10 selects every preference in the opposition list and clears every preference
             * in the consent list, then navigates up. With no adapter, both loops are skipped and
             * the navigation still happens.
             */
            10 -> {
                target as PrivacyPreferencesFragment
                target.getPreferencesAdapter()?.let {
                    for (preference in it.oppositionList) {
                        (preference as PreferencesPrivacy).setSelected(true)
                    }
                }
                target.getPreferencesAdapter()?.let {
                    for (preference in it.consentList) {
                        (preference as PreferencesPrivacy).setSelected(false)
                    }
                }
                // Navigating up comes after both lists are set, so the screen is left only once
                // the choices are applied.
                target.findNavController().navigateUp()
            }
            /**
             * Kind 14 passes the target and the view to a static method of the target's class.
             */
            14 -> {
                x0_2.m(target as x0_2, v)
            }
            /**
             * Kind 18 tracks the options click with the detail title before sending
             * ProgramMenuTransition.
             */
            18 -> {
                target as ProgramDetailFragment
                target.viewModel.run {
                    trackButtonClick("Opciones del Programa", getDetailState().title, true)

                    // The ProgramEntity takes the update state's id for both of its first two
                    // fields and "program" as its type. The detail state supplies the title,
                    // image, description, duration, url and program; the other fields are empty
                    // strings and an empty list.
                    events.send(
                        ProgramDetailTransition.ProgramMenuTransition(
                            ProgramEntity(
                                getUpdateState().id,
                                getUpdateState().id,
                                "",
                                getDetailState().title,
                                getDetailState().image,
                                getDetailState().description,
                                getDetailState().duration,
                                getDetailState().url,
                                "program",
                                "",
                                getDetailState().program,
                                "",
                                "",
                                emptyList()
                            )
                        )
                    )
                }
            }

            /**
             * Kinds 7, 13 and 15 each pass the target and the view to a static method, as kind 14
             * does.
             */
            7 -> AdControlsView.b(target as AdControlsView, v)
            /**
             * Kind 11 moves up the register screen's navigation stack.
             */
            11 -> {
                target as RegisterFragment
                target.findNavController().navigateUp()
            }
            13 -> oc_2.y0(target as oc_2, v)
            15 -> yi_2.e(target as wi_2.a_2, v)
            else -> {
                // Any kind not listed above treats the target as an AppDialog and cancels it.
                target as AppDialog
                target.cancel()
            }
