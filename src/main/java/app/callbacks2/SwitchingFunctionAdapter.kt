/*
 * Forwards one callback result to a view model handler picked by an integer id, using the same
 * cast-and-dispatch pattern as the consumer adapter but with its own id table. Only ids 0, 2 and 6
 * to 11 have branches; any other id does nothing. Most branches pass errors or lists straight on.
 * Branch 9 does more work: it builds a section list with an added title entry and ads, then stores
 * it on the view model before posting its state.
 */
package app.callbacks2

import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.ser.common.entities.SectionEntity
import com.nordetor.ser.common.entities.programDetail.CrossPodcastParametersEntity
import com.nordetor.ser.common.entities.programDetail.VideoEntity
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaState
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.videos.VideoModel
import com.nordetor.ser.presentation.screens.player.PlayerState
import com.nordetor.ser.common.entities.Empty
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.login.LoginEntity
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioViewModel
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaListEffect
import com.nordetor.ser.presentation.screens.home.mivira.PodcastCoverViewModel
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaListViewModel
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastDetailViewModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailViewModel
import com.nordetor.ser.presentation.screens.home.seryo.accountdeletion.AccountDeletionViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.MyContentViewModel
import com.nordetor.ser.presentation.screens.login.LoginViewModel
import com.nordetor.ser.presentation.screens.player.PlayerViewModel
import com.nordetor.ser.presentation.screens.register.CompleteDataTransition
import com.nordetor.ser.presentation.screens.register.CompleteDataViewModel
import com.nordetor.ser.presentation.screens.register.RegisterViewModel2

/**
 * Bound callback that forwards a single result to one of several view model handlers,
 * chosen by [dispatchId].
 */
class SwitchingFunctionAdapter(
    private val receiver: Any,
    private val dispatchId: Int
) : Function1<Any, Unit> {

    /**
     * Takes a longer argument list but keeps only receiver and dispatchId.
     */
    constructor(
        arity: Int,
        receiver: Any,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        dispatchId: Int
    ) : this(receiver, dispatchId)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any) {
        // Any dispatchId not listed does nothing.
        when (dispatchId) {
            0 -> { // MyContentViewModel
                        // The cast's result is unused; it only enforces that the argument is an
                        // ErrorEntity.
                        p0 as ErrorEntity
                        val vm = receiver as MyContentViewModel
                        vm.buildAndPostContent()
                    }
            2 -> { // LoginViewModel
                        val error = p0 as ErrorEntity
                        val vm = receiver as LoginViewModel
                        vm.errorLogin(error)
                    }
            6 -> { // CalreRioViewModel
                val vm = receiver as CalreRioViewModel
                // Plain assignment; the list's element types are not checked.
                vm.categoryList = p0 as List<Nothing>
            }
            7 -> { // CalreRioViewModel
                val error = p0 as ErrorEntity
                val vm = receiver as CalreRioViewModel
                vm.postError(error)
            }
            8 -> { // MiviRaListViewModel
                val error = p0 as ErrorEntity
                val vm = receiver as MiviRaListViewModel
                vm.failure(error)
            }
            9 -> { // PodcastCoverViewModel
                        val list = p0 as List<AdvertismentEntity>
                        val vm = receiver as PodcastCoverViewModel
                        // The list starts with a title entry named after the cover page, then adds
                        // the cover page's sections, so the section at index k of
                        // coverPage.sections lands at index k+1.
                        val entity = ArrayList<SectionEntity>()
                        val sectionEntity = SectionEntity(
                            vm.coverPage.name,
                            "",
                            "",
                            "",
                            -1,
                            "title",
                            cards = emptyList(),
                            adType = "",
                            android = ""
                        )
                        entity.add(sectionEntity)
                        entity.addAll(vm.coverPage.sections)
                        // Ads are inserted in position order, each one after the section it refers to
                        for (i in list.sortedBy { it.position }) {
                            // Each ad goes to index position+1, counted in the list as it grows.
                            // Example: [T,S1,S2,S3] with ads at 0 and 2 gives [T,A0,S1,S2,S3] and
                            // then [T,A0,S1,A2,S2,S3]. Ads whose index would exceed the size are
                            // skipped. A position of -1 gives index 0, while a lower position
                            // makes add throw.
                            if (i.position + 1 <= entity.size) {
                                val sectionEntity = SectionEntity(
                                    "",
                                    "",
                                    "",
                                    "",
                                    -1,
                                    "advertisment",
                                    cards = emptyList(),
                                    adType = i.type,
                                    android = i.android,
                                    size = i.size
                                )
                                entity.add(i.position + 1, sectionEntity)
                            }
                        }
                        // The list and flags are stored on the view model before loading is
                        // switched off and the new state is posted.
                        vm.sectionsWithAds = entity
                        vm.visibleLoading = true
                        vm.events.value = MiviRaListEffect.Loading(false)
                        // The first ad of type "sticky" is chosen; if there is none, the first ad
                        // is used, and null if the list is empty.
                        val ad: AdvertismentEntity? = list.firstOrNull { it.type == "sticky" } ?: list.getOrNull(0)
                        vm.miviRaState.value = MiviRaState.InitialState(entity, vm.coverPage.name, ad)
                    }
            10 -> { // PodcastDetailViewModel
                // Each element is cast, so a wrong element type throws here rather than later.
                val entity = (p0 as List<*>).map { item ->
                    val pc = item as CrossPodcastParametersEntity
                    pc
                }
                val vm = receiver as PodcastDetailViewModel
                // Only the first element is read; an empty list makes this throw
                // IndexOutOfBoundsException.
                vm.idProgramme = entity[0].id
                vm.programmeName = entity[0].m2Account.name
            }
            11 -> { // ProgramDetailViewModel
                p0 as ErrorEntity
                val vm = receiver as ProgramDetailViewModel
                // On error, the detail state from getDetailState is posted again.
                vm.detailData.value = vm.getDetailState()
            }
            else -> Unit
        }
    }
}
