package app.home.listeners

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import app.binding.PasswordFormBinding
import app.binding.PodcastDetailBinding
import app.callbacks2.CallbackAdapter
import app.callbacks2.ReferenceCallbackAdapter
import app.bradenia.AlternativeViewHolder
import app.bradenia.LiveMainViewHolder
import app.sections.SectionCardAdapter
import app.videos.list.VideoItemHolder
import args.FragmentArgs
import com.google.android.gms.internal.measurement.P1_2
import com.nordetor.ser.common.entities.Card
import com.nordetor.ser.common.entities.FeaturedAudioEntity
import com.nordetor.ser.common.entities.NewsCoverEntity
import com.nordetor.ser.common.entities.NewsDetailEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogTransition
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogViewEntry
import com.nordetor.ser.presentation.components.contextualdialog.ContextualItem
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerView
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastDetailFragment
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections.SectionModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.videos.VideoModel
import com.nordetor.ser.presentation.screens.news.NewsEvent
import com.nordetor.ser.presentation.screens.news.SerNewsFragment
import com.nordetor.ser.presentation.screens.passwordremember.PasswordRememberFragment
import com.nordetor.ser.presentation.screens.passwordremember.PasswordRememberViewModel
import com.nordetor.ser.presentation.screens.grill.grillViewPagerFragment.GrillViewPagerCallback
import com.nordetor.ser.presentation.screens.player.ProgramClickHandler
import com.nordetor.serdata.entities.GrillDomainEntity
import io.didomi.sdk.rl
import dialogs.showDialog
import news.detail.adapter.NewsDetailListener
import player.video.VideoPlayerViewEntry

/**
 * [View.OnClickListener] that runs one of several actions, chosen by [actionSelector],
 * on the two values it was created with.
 */
class ActionClickListener(
    private val actionSelector: Int,
    private val actionParameter1: Any?,
    private val actionParameter2: Any?
) : View.OnClickListener {

    /** Always builds the news video action; the selector argument is ignored. */
    constructor(selector: Int, item: NewsCoverEntity, callback: SerNewsFragment) : this(8, callback, item)

    override fun onClick(view: View) {
        // The selector picks the action and fixes the expected types of both parameters. A
        // mismatch fails with ClassCastException on click.
        when (actionSelector) {
            0 -> {
                val audio = actionParameter1 as FeaturedAudioEntity
                // Clicks with an empty programId or a null recycler view do nothing.
                if (audio.programId.isNotEmpty()) {
                    val recyclerView = actionParameter2 as CalreRioRecyclerView?
                    recyclerView?.openProgram(audio.programId)
                }
            }
            1 -> {
                (actionParameter1 as SectionCardAdapter).sectionOptionsPressed.invoke(actionParameter2 as SectionModel)
            }
            2 -> {
                val videoItemHolder = actionParameter1 as VideoItemHolder
                val videoModel = actionParameter2 as VideoModel
                val adapter = videoItemHolder.adapter
                // Without an adapter or a fragment, no menu is shown.
                if (adapter != null) {
                    val fragment = adapter.fragment
                    if (fragment != null) {
                        // The menu offers save, then share.
                        val items = ArrayList<ContextualItem>()
                        var text = fragment.resources.getString(2131952288)
                        ContextualItem(
                            2131231101,
                            text,
                            ContextualDialogTransition.ContextualAction.SAVE,
                            "video",
                            false,
                            0
                        ).also { items.add(it) }
                        text = fragment.resources.getString(2131952293)
                        ContextualItem(
                            2131231400,
                            text,
                            ContextualDialogTransition.ContextualAction.SHARE,
                            "audio",
                            false,
                            0
                        ).also { items.add(it) }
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
                        val contextualDialog = ContextualDialogTransition()
                        FragmentArgs.put("args", contextualDialogArguments, contextualDialog)
                        contextualDialog.listener = fragment
                        fragment.showDialog(contextualDialog, "video_menu")
                    }
                }
            }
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
            4 -> rl.A0(
                actionParameter1 as String,
                actionParameter2 as AppCompatButton,
                view
            )
            5 -> (actionParameter1 as AlternativeViewHolder).clickCallback.onLiveVideoClick((actionParameter2 as CalreRioRecyclerModel.Live.Alternative).live)
            6 -> (actionParameter1 as GrillViewPagerCallback).showProgramContextualMenu(actionParameter2 as GrillDomainEntity)
            7 -> {
                val podcastDetailFragment = actionParameter1 as PodcastDetailFragment
                val podcastDetailBinding = actionParameter2 as PodcastDetailBinding
                podcastDetailFragment.viewModel.trackClick(
                    "desplegar info programa",
                    "desplegar info programa", "", true
                )
                // Each section toggles on its own: visible (0) becomes gone (8), and any other
                // value, invisible included, becomes visible.
                podcastDetailBinding.infoSection.visibility = 8.takeIf { podcastDetailBinding.infoSection.visibility == 0 } ?: 0
                podcastDetailBinding.detailsSection.visibility = 8.takeIf { podcastDetailBinding.detailsSection.visibility == 0 } ?: 0
                podcastDetailBinding.extraSection.visibility = 8.takeIf { podcastDetailBinding.extraSection.visibility == 0 } ?: 0
            }
            8 -> {
                val serNewsFragment = actionParameter1 as SerNewsFragment
                val newsCoverEntity = actionParameter2 as NewsCoverEntity
                val viewModel = serNewsFragment.viewModel
                // A null videoUrl becomes an empty string.
                val videoDomainEntity = DetailDomainEntity.VideoDomainEntity(
                    url = newsCoverEntity.videoUrl.orEmpty(),
                    headline = newsCoverEntity.titleFront,
                    author = newsCoverEntity.author,
                    pbsKey = newsCoverEntity.pbskey
                )
                // videos holds a separately built entity with the same fields. indexOf finds it
                // only through equals, and no match gives -1.
                val videos = P1_2.s(
                    DetailDomainEntity.VideoDomainEntity(
                        url = newsCoverEntity.videoUrl.orEmpty(),
                        headline = newsCoverEntity.titleFront,
                        author = newsCoverEntity.author,
                        pbsKey = newsCoverEntity.pbskey
                    )
                )
                val index = videos.indexOf(videoDomainEntity)
                // Missing news content or advertisement yields an empty key.
                val advertisementKey = viewModel.newsContent.value?.advertisement?.pbskey.orEmpty()
                val videoPlayerViewEntry = VideoPlayerViewEntry(index, advertisementKey, videos)
                viewModel.events.send(NewsEvent.ShowError(videoPlayerViewEntry))
            }
            9 -> (actionParameter1 as ProgramClickHandler).invoke(actionParameter2 as Card)
            // The header of the main live row: change of station.
            19 -> (actionParameter1 as LiveMainViewHolder).clickCallback.onChangeStationClick()
            else -> {
                // Other selectors land here and require a NewsDetailEntity. A null listener
                // skips the call.
                val newsDetail = actionParameter2 as NewsDetailEntity
                (actionParameter1 as NewsDetailListener?)?.onUrlSelected(newsDetail.url)
            }
        }
    }
}
