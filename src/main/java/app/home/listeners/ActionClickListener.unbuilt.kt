// Branches of ActionClickListener whose kinds nothing in the tree constructs, kept verbatim from the first commit. Kept out of the build (pom: **/*.unbuilt.kt).

package app.home.listeners

import androidx.appcompat.widget.AppCompatButton
import app.binding.PasswordFormBinding
import app.binding.PodcastDetailBinding
import app.callbacks2.CallbackAdapter
import app.callbacks2.ReferenceCallbackAdapter
import app.videos.list.VideoItemHolder
import args.FragmentArgs
import com.nordetor.ser.R
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialog
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogViewEntry
import com.nordetor.ser.presentation.components.contextualdialog.ContextualItem
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastDetailFragment
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.videos.VideoModel
import com.nordetor.ser.presentation.screens.passwordremember.PasswordRememberFragment
import com.nordetor.ser.presentation.screens.passwordremember.PasswordRememberViewModel
import com.nordetor.ser.presentation.screens.grill.grillViewPagerFragment.GrillViewPagerCallback
import com.nordetor.ser.presentation.screens.player.ProgramClickHandler
import dialogs.showDialog
import io.didomi.sdk.rl

            /**
             * Kind 2 opens the options menu of a video row. Both parameters are cast on entry, so
             * a holder or model of another type throws ClassCastException before any menu work
             * starts.
             */
            2 -> {
                val videoItemHolder = actionParameter1 as VideoItemHolder
                val videoModel = actionParameter2 as VideoModel
                // The adapter is read from the holder at click time. A holder that has lost its
                // adapter, or an adapter with no fragment, makes the click end silently.
                val adapter = videoItemHolder.adapter
                // Without an adapter or a fragment, no menu is shown.
                if (adapter != null) {
                    val fragment = adapter.fragment
                    if (fragment != null) {
                        // The menu offers save, then share.
                        val items = ArrayList<ContextualItem>()
                        // The fragment's resources supply both labels, and the same text variable
                        // is reused for the share label once the save item is built.
                        var text = fragment.resources.getString(R.string.save_favourite)
                        // Each item joins the list through also, so the list order is the order of
                        // construction. Both items carry false and 0 as their last two arguments.
                        ContextualItem(
                            R.drawable.ic_alarm,
                            text,
                            ContextualDialog.Transition.SAVE,
                            "video",
                            false,
                            0
                        ).also { items.add(it) }
                        text = fragment.resources.getString(R.string.action_share)
                        ContextualItem(
                            R.drawable.ic_func_share,
                            text,
                            ContextualDialog.Transition.SHARE,
                            "audio",
                            false,
                            0
                        ).also { items.add(it) }
                        // The video model gives the id, image and title, and its url goes into
                        // currentFolder. sectionUrl, programImage and programName stay empty
                        // strings, and position is 0.
                        val contextualDialogArguments = ContextualDialogViewEntry(
                            id = videoModel.id,
                            sectionUrl = "",
                            image = videoModel.image,
                            title = videoModel.title,
                            programImage = "",
                            programName = "",
                            items = items,
                            downloadUrl = "video",
                            position = 0,
                            currentFolder = videoModel.url
                        )
                        val contextualDialog = ContextualDialog()
                        // The arguments are stored under the "args" key and the fragment is set as
                        // the listener before showDialog is called with the "video_menu" tag.
                        FragmentArgs.put("args", contextualDialogArguments, contextualDialog)
                        contextualDialog.listener = fragment
                        fragment.showDialog(contextualDialog, "video_menu")
                    }
                }
            }
            /**
             * Kind 3 starts a password reset for the address typed in the form binding's email
             * field.
             */
            3 -> {
                val fragment = actionParameter1 as PasswordRememberFragment
                val binding = actionParameter2 as PasswordFormBinding
                val viewModel = fragment.viewModel
                // The email is read when the click happens, not when the listener is built.
                val mail = binding.emailInput.text
                // On failure the request calls the view model's errorMail. On success it calls
                // success.
                val passwordResetOnError = CallbackAdapter(
                    1,
                    viewModel,
                    PasswordRememberViewModel::class.java,
                    "errorMail",
                    "errorMail(Lcom/nordetor/serdata/entities/ErrorEntity;)V",
                    0,
                    5
                )
                val passwordResetOnSuccess = ReferenceCallbackAdapter(
                    1,
                    viewModel,
                    PasswordRememberViewModel::class.java,
                    "success",
                    "success(Lcom/nordetor/serdata/entities/Empty;)V",
                    0,
                    4
                )
                // The email comes first and two empty strings follow it. The error callback is
                // passed ahead of the success callback.
                viewModel.service.requestPasswordReset(
                    mail,
                    "",
                    "",
                    passwordResetOnError,
                    passwordResetOnSuccess
                )
                // Screen tracking runs right after the request is sent, whatever its outcome.
                fragment.viewModel.trackScreen("Recuperar contraseña", "Recuperar contraseña", true)
            }
            /**
             * Kind 4 does no work of its own: it passes the string, the button and the clicked
             * view straight on.
             */
            4 -> rl.A0(
                actionParameter1 as String,
                actionParameter2 as AppCompatButton,
                view
            )
            /**
             * Kind 7 shows or hides the podcast's info sections after tracking the click.
             */
            7 -> {
                val podcastDetailFragment = actionParameter1 as PodcastDetailFragment
                val podcastDetailBinding = actionParameter2 as PodcastDetailBinding
                // The click is tracked before any section changes, so every click is tracked,
                // whichever sections are open.
                podcastDetailFragment.viewModel.trackClick(
                    "desplegar info programa",
                    "desplegar info programa", "", true
                )
                // Each section toggles on its own: visible (0) becomes gone (8), and any other
                // value, invisible included, becomes visible.
                podcastDetailBinding.infoSection.visibility = 8.takeIf { podcastDetailBinding.infoSection.visibility == 0 } ?: 0
                // The three sections are not kept in step. With info visible and details gone, one
                // click leaves info gone and details visible.
                podcastDetailBinding.detailsSection.visibility = 8.takeIf { podcastDetailBinding.detailsSection.visibility == 0 } ?: 0
                podcastDetailBinding.extraSection.visibility = 8.takeIf { podcastDetailBinding.extraSection.visibility == 0 } ?: 0
            }

            /**
             * Kind 9 casts the second parameter to Card and hands it to the handler's invoke. The
             * branch's value is whatever that call returns.
             */
            9 -> (actionParameter1 as ProgramClickHandler).invoke(actionParameter2 as Card)
