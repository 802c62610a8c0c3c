package app.home.audio

import androidx.lifecycle.l
import android.view.View
import args.FragmentArgs
import app.cards.CardViewHolder
import app.dialog.GeneralDialog
import app.items.ItemViewHolder
import app.widget.AppDialog
import com.dailymotion.player.android.sdk.ads.ima.AdControlsView
import com.google.android.gms.internal.firebase_auth_api.t5_2
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.ProgramEntity
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogTransition
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogViewEntry
import com.nordetor.ser.presentation.components.contextualdialog.ContextualItem
import com.nordetor.ser.presentation.entities.PreferencesPrivacy
import com.nordetor.ser.presentation.screens.grill.GrillFragment
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaFragment
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaListEffect
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailFragment
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailTransition
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.PodcastListFragment
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.PodcastListTransition
import com.nordetor.ser.presentation.screens.home.seryo.profile.EditProfileFragment
import com.nordetor.ser.presentation.screens.newsdetail.SerNewsDetailFragment
import com.nordetor.ser.presentation.screens.onboarding.WelcomeAppMoreInfoFragment
import com.nordetor.ser.presentation.screens.player.MinimizedPlayerFragment
import com.nordetor.ser.presentation.screens.privacy.terms.LegalTermsDialog
import com.nordetor.ser.presentation.screens.register.PrivacyPreferencesFragment
import com.nordetor.ser.presentation.screens.register.RegisterFragment
import io.didomi.sdk.ib_2
import io.didomi.sdk.oc_2
import io.didomi.sdk.wi_2
import io.didomi.sdk.x0_2
import io.didomi.sdk.yi_2
import kotlin.jvm.internal.n_2

/**
 * The action code selects the branch, and the target must match the type that branch casts to.
 * Codes outside 0..18 expect an AppDialog.
 */
class SecondaryClickRouter(
    val target: Any,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                target as PodcastListFragment
                target.viewModel.events.send(PodcastListTransition.ActionClicked)
            }
            1 -> {
                target as ItemViewHolder
                target.listener.onItemClick()
            }
            2 -> {
                target as EditProfileFragment
                // The logout confirmation is passed with the "logout" tag and false as its last
                // argument.
                n_2.x(
                    target,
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
            4 -> {
                target as SerNewsDetailFragment
                val resources = target.getResources()
                // The contextual dialog offers a single action, share.
                val items = ArrayList<ContextualItem>().apply {
                    add(
                        ContextualItem(
                            R.drawable.ic_share,
                            resources.getString(R.string.ser_news_share),
                            ContextualDialogTransition.ContextualAction.SHARE,
                            "program",
                            false,
                            0
                        )
                    )
                }
                // The first entity is the one shared, so an empty entities list throws
                // IndexOutOfBoundsException here.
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
                // The arguments and the listener are attached before the dialog is passed to n_2.x
                // under the "news_detail_item" tag.
                FragmentArgs.put("args", data, transitionNews)
                transitionNews.listener = target

                n_2.x(target, transitionNews, "news_detail_item")
            }
            5 -> {
                target as WelcomeAppMoreInfoFragment
                t5_2.l(target).navigateUp()
            }
            6 -> {
                target as MinimizedPlayerFragment
                // If there is no current session or controller, the click is ignored.
                target.viewModel.playerInteractor.repository.dataSource.sessionHolder.currentSession()?.let { mediaController ->
                    mediaController.controller()?.let {
                        it.transportControls.play()
                    }
                }
            }
            7 -> AdControlsView.b(target as AdControlsView, v)
            8 -> {
                target as com.google.android.material.datepicker.o_2

                val iterator =
                    target.l.iterator()
                // target.w0().T() runs once per listener, each time just before that listener's
                // a(). The dialog is dismissed after all listeners, even when there are none.
                while (iterator.hasNext()) {
                    val listener = iterator.next() as com.google.android.material.datepicker.p_2
                    target.w0().T()
                    listener.a()
                }
                target.dismiss()
            }
            9 -> {
                target as LegalTermsDialog
                target.listener?.onDialogAttached(target)
            }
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
                t5_2.l(target).navigateUp()
            }
            11 -> {
                target as RegisterFragment
                t5_2.l(target).navigateUp()
            }
            12 -> ib_2.x0(target as ib_2, v)
            13 -> oc_2.y0(target as oc_2, v)
            14 -> {
                x0_2.m(target as x0_2, v)
            }
            15 -> yi_2.e(target as wi_2.a_2, v)
            16 -> {
                target as GrillFragment
                t5_2.l(target).navigateUp()
            }
            17 -> {
                target as MiviRaFragment
                target.viewModel.events.l(MiviRaListEffect.NoOpEffect)
            }
            18 -> {
                target as ProgramDetailFragment
                target.viewModel.run {
                    // The click is tracked before the menu transition is sent.
                    trackButtonClick("Opciones del Programa", getDetailState().title, true)

                    // The update state's id fills both id fields. Fields with no counterpart in
                    // the detail state are empty strings or an empty list.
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
            else -> {
                target as AppDialog
                target.cancel()
            }
        }
    }
}
