/*
 * Routes one callback argument to a view-model action chosen by caseId. The same object is both a
 * bound function reference and a plain one-argument function. The secondary constructor fills in
 * the reference's owner class, method name and JVM signature from the companion lookups. invoke
 * casts the receiver, and usually the argument, to the types that case expects. It then updates
 * that view model's state or events, and every call returns Unit.
 */
package app.presentation.adapters

import app.base.launchWithContext
import app.callbacks.ReceiverActionAdapter
import app.callbacks.ReceiverFunctionAdapter
import app.splash.SplashAdsRequest

import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.entities.PreferencePrivacyViewEntity
import com.nordetor.ser.presentation.entities.bulletin.BulletinEntity
import com.nordetor.ser.presentation.screens.fakeSplash.FakeSplashViewModel
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioViewModel
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaListViewModel
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaViewModel
import com.nordetor.ser.presentation.screens.home.mivira.bulletines.BulletinState
import com.nordetor.ser.presentation.screens.home.mivira.bulletines.BulletinesViewModel
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastViewModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailViewModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.SectionsViewModel
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.MyPlaylistDataHandler
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.MyPlaylistState
import com.nordetor.ser.presentation.screens.login.LoginEvent
import com.nordetor.ser.presentation.screens.login.LoginViewModel
import com.nordetor.ser.presentation.screens.news.NewsViewModel
import com.nordetor.ser.presentation.screens.newsdetail.NewsDetailViewModel
import com.nordetor.ser.presentation.screens.register.RegisterEvent
import com.nordetor.ser.presentation.screens.register.RegisterLoginEvent
import com.nordetor.ser.presentation.screens.register.RegisterLoginViewModel
import com.nordetor.ser.presentation.screens.register.RegisterViewModel
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity

import java.text.SimpleDateFormat
import java.util.Locale

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * caseId is kept as a field because invoke branches on it at every call; the arity, receiver,
 * owner, name, signature and flags go straight to FunctionReferenceImpl.
 */
class ErrorFunctionAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseId: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    // Bound reference to the named one-argument method of the owner selected by caseId
    constructor(receiver: Any?, caseId: Int) : this(
        1,
        receiver,
        ownerOf(caseId),
        nameOf(caseId),
        signatureOf(caseId),
        0,
        caseId
    )

    /**
     * Each branch trusts caseId to match the runtime types of the receiver and argument; a
     * mismatch throws ClassCastException. caseId 14, and any value not listed, reaches the else
     * branch and is handled as SectionsViewModel.successList.
     */
    override fun invoke(argument: Any?): Any? {
        when (caseId) {
            3 -> {
                val p1 = argument as ErrorEntity
                val vm = receiver as NewsDetailViewModel
                vm.handleError(p1)
            }

            13 -> {
                // Only the type of element 0 is checked. It decides which tab list the whole list
                // is assigned to.
                val detailDomainEntities = argument as List<DetailDomainEntity>

                val program = (receiver as ProgramDetailViewModel)

                // Only TabsDomainEntity entries are updated. If details holds several, each one
                // receives the same data.
                for (detailDomain in program.programUpdate().details) {
                    if (detailDomain is DetailDomainEntity.TabsDomainEntity) {

                        if (detailDomainEntities.isNotEmpty()) {
                            // The type of the first element picks the target. For example, a list
                            // that starts with a VideoDomainEntity replaces listVideos and the
                            // video date text, and leaves the complete-hours and podcast lists
                            // untouched.
                            when (detailDomainEntities[0]) {
                                is DetailDomainEntity.CompleteHoursDomainEntity -> {
                                    detailDomain.listCompleteHours =
                                        (detailDomainEntities[0] as DetailDomainEntity.CompleteHoursDomainEntity).listAudios
                                    // The list is copied onto programUpdate as well as the tab
                                    // entry, so the published state and the tab show the same
                                    // audios.
                                    program.programUpdate().listCompleteHours = detailDomain.listCompleteHours
                                    detailDomain.textDateCompleHours =
                                        program.programUpdate().textDate
                                    // The adapter is refreshed only after the tab's list and date
                                    // text are set, so the refresh shows the new values.
                                    program.detailAdapter().refresh()
                                    // Every received audio is passed to addAudio. Because this
                                    // sits inside the details loop, it runs once for each tabs
                                    // entry.
                                    for (entity in (detailDomainEntities[0] as DetailDomainEntity.CompleteHoursDomainEntity).listAudios) {
                                        program.addAudio(entity)
                                    }
                                }
                                is DetailDomainEntity.PodcastDomainEntity -> {
                                    detailDomain.listSection =
                                        detailDomainEntities as List<DetailDomainEntity.PodcastDomainEntity>
                                    program.programUpdate().listSection = detailDomain.listSection
                                }
                                is DetailDomainEntity.VideoDomainEntity -> {
                                    detailDomain.listVideos =
                                        detailDomainEntities as List<DetailDomainEntity.VideoDomainEntity>
                                    program.programUpdate().listVideos = detailDomain.listVideos
                                    detailDomain.textDateVideo = program.programUpdate().textDate
                                }
                            }

                        } else {
                            // With no results, the currently selected type decides which list is
                            // cleared. Any typeSelected value other than these three leaves all
                            // lists as they were.
                            when (program.programUpdate().typeSelected) {
                                "completeHours" -> {
                                    detailDomain.listCompleteHours =
                                        emptyList()
                                    program.programUpdate().listCompleteHours = detailDomain.listCompleteHours
                                    detailDomain.textDateCompleHours =
                                        program.programUpdate().textDate
                                    program.detailAdapter().refresh()
                                }
                                "podcast" -> {
                                    detailDomain.listSection = emptyList()
                                    program.programUpdate().listSection = detailDomain.listSection
                                }
                                "videos" -> {
                                    detailDomain.listVideos = emptyList()
                                    program.programUpdate().listVideos = detailDomain.listVideos
                                    detailDomain.textDateVideo = program.programUpdate().textDate
                                }
                            }
                        }
                    }
                }

                // programState is republished after the loop, even when no tabs entry was found or
                // nothing changed.
                program.programState.value = program.programUpdate()
            }


            6 -> {
                val entity = argument as PreferencePrivacyViewEntity
                val vm = receiver as RegisterViewModel

                with(vm) {
                    validation().apply {
                        listOpposition = entity.listOpposition
                        listConsent = entity.listConsent

                    }

                    // The validated date is rewritten from day-first to ISO order, so "05/03/2021"
                    // becomes "2021-03-05". Text that SimpleDateFormat cannot parse makes parse
                    // throw ParseException, and a null result leaves the registration date empty
                    // through orEmpty.
                    val getDate =
                        SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(validation().date)
                            ?.let {
                                SimpleDateFormat(
                                    "yyyy-MM-dd",
                                    Locale.getDefault()
                                ).format(it)
                            }

                    register().date = getDate.orEmpty()

                    // The empty-preferences event fires only when both the opposition list and the
                    // consent list are empty; one non-empty list is enough to suppress it.
                    if (validation().listOpposition.isEmpty() && validation().listConsent.isEmpty())
                        events.value = RegisterEvent.EmptyPrivacyPreferences
                }
            }
            8 -> {
                val p1 = argument as List<RadioStationEntity>
                val vm = receiver as CalreRioViewModel
                // The station list is replaced in place, clearing it before adding, so stations
                // from an earlier load never stay in the list.
                vm.stations.run {
                    clear()
                    addAll(p1)
                }
                vm.showStations()
            }

            7 -> {
                val p1 = argument as ErrorEntity
                val vm = receiver as CalreRioViewModel
                vm.handleError(p1)
            }

            1 -> {
                val vm = receiver as LoginViewModel
                // Loading is switched off before the error event is set, so the error is the last
                // value observers see.
                vm.events.value = LoginEvent.Loading(false)
                vm.events.value = LoginEvent.Error
            }
            5 -> {
                val vm = receiver as RegisterLoginViewModel
                // The progress indicator is hidden before the two events are emitted, first
                // LoginFailed and then ShowError.
                vm.progress.setVisible(false)
                vm.events.value = RegisterLoginEvent.LoginFailed
                vm.events.value = RegisterLoginEvent.ShowError
            }
            11 -> {
                val p1 = argument as List<AdvertismentEntity>

                with(receiver as BulletinesViewModel) {

                    // Ads are inserted in list order at their own position, and each insertion
                    // shifts the later bulletins. With 5 bulletins and ads at 2 and 4, the first
                    // goes to index 2 and the size becomes 6. The second then goes to index 4,
                    // which now counts the first ad. An ad whose position is not below the current
                    // size is dropped.
                    p1.forEach { advertismentEntity ->
                        if (advertismentEntity.position < bulletins.size) {
                            // The ad slot is a placeholder bulletin with blank text fields, id -1L
                            // and the "advertisment" marker. Only its android, type, size and key
                            // come from the ad.
                            bulletins.add(
                                advertismentEntity.position,
                                BulletinEntity(
                                    "",
                                    "",
                                    "",
                                    "",
                                    -1L,
                                    "",
                                    "",
                                    "",
                                    "advertisment",
                                    isFavorite = false,
                                    isPlaying = false,
                                    android = advertismentEntity.android,
                                    type = advertismentEntity.type,
                                    sizeAds = advertismentEntity.size,
                                    pbsKey = superFav.normalizedName
                                )
                            )
                        }
                    }

                    // The first ad goes with the list; an empty list goes with an empty ad.
                    bulletinState.setValue(BulletinState.Bulletines(bulletins, (p1.firstOrNull() ?: AdvertismentEntity()).apply {
                        // The key is written onto the ad object itself before it is sent with the
                        // state, so the first received entity is changed.
                        pbskey = superFav.normalizedName
                    }))
                }
            }
            10 -> {
                val p1 = argument as ErrorEntity
                (receiver as MiviRaListViewModel).handleError(p1)
            }

            4 -> {
                val vm = receiver as FakeSplashViewModel
                // Both failure events are logged before a new splash-ads request is launched.
                FakeSplashViewModel.logEvent("failureSplashAds1")
                FakeSplashViewModel.logEvent("onSplashError1")
                val splashAds = vm.splashAdsLazy.value
                // The new request's callbacks are adapters bound to this same view model, so its
                // outcome comes back to this view model.
                val function = ReceiverFunctionAdapter(vm, 16)
                val action = ReceiverActionAdapter(vm, 9)
                splashAds.launchWithContext(
                    block = SplashAdsRequest(splashAds, function, action, null)
                )
            }
            9 -> {
                (receiver as MiviRaViewModel).onLoadError()
            }
            12 -> {
                val p1 = argument as List<*>
                (receiver as PodcastViewModel).successAds(p1)
            }
            0 -> {
                val handler = receiver as MyPlaylistDataHandler
                // DataLoaded is emitted only when no audios are loaded yet, and it carries whether
                // the account session is active. A non-empty list produces no state change.
                if (handler.audios.isNullOrEmpty()) {
                    handler.onStateChanged(
                        MyPlaylistState.DataLoaded(
                            handler.audioItem,
                            handler.accountManagerLazy.value.session.isActive()
                        )
                    )
                }
            }

            2 -> {
                (receiver as NewsViewModel).onNewsError()
            }
            else -> {
                (receiver as SectionsViewModel).successList(argument as List<*>)
            }
        }
        // No branch returns its own value; the callback's result is always Unit.
        return Unit
    }

    /**
     * These lookups only describe the function reference and invoke never reads them. Only caseIds
     * 5, 11, 12 and 14 have their own entries, and every other caseId is described as
     * FakeSplashViewModel.failureSplashAds.
     */
    private companion object {
        fun ownerOf(caseId: Int): Class<*> = when (caseId) {
            5 -> RegisterLoginViewModel::class.java
            11 -> BulletinesViewModel::class.java
            12 -> PodcastViewModel::class.java
            14 -> SectionsViewModel::class.java
            else -> FakeSplashViewModel::class.java
        }

        fun nameOf(caseId: Int): String = when (caseId) {
            5 -> "errorLogin"
            11 -> "successBulletinAds"
            12 -> "successAds"
            14 -> "successList"
            else -> "failureSplashAds"
        }

        /**
         * The signatures are JVM method descriptors. For example, "(Ljava/util/List;)V" means one
         * List parameter and a void return.
         */
        fun signatureOf(caseId: Int): String = when (caseId) {
            5 -> "errorLogin(Lcom/nordetor/serdata/entities/ErrorEntity;)V"
            11 -> "successBulletinAds(Ljava/util/List;)V"
            12 -> "successAds(Ljava/util/List;)V"
            14 -> "successList(Ljava/util/List;)V"
            else -> "failureSplashAds(Lcom/nordetor/serdata/entities/ErrorEntity;)V"
        }
    }
}
