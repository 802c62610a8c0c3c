/*
 * Routes one callback result to a handler on a held view model, picking the branch by an integer
 * fixed at construction. invoke casts the argument to the type that branch expects and the
 * receiver to the matching view model. It then calls a method on it, assigns its fields or posts a
 * new value to its observable state. Only the receiver and the id are kept, and each call acts on
 * the receiver at once. If the receiver or the argument has a type other than the one the branch
 * expects, the cast throws ClassCastException.
 */
package app.callbacks2

import com.nordetor.ser.common.entities.FavouriteSectionEntity
import com.nordetor.ser.common.entities.SectionEntity
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.AudioModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.PodcastListState
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections.SectionListState
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections.SectionModel
import com.nordetor.serdata.entities.Empty
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.SerCoverEntity
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioViewModel
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaListViewModel
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastDetailEvent
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastDetailViewModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailViewModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.ProgramSectionsViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.MyContentViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.PodcastListViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections.SectionListViewModel
import com.nordetor.ser.presentation.screens.login.LoginViewModel
import com.nordetor.ser.presentation.screens.player.MinimizedPlayerViewModel
import com.nordetor.ser.presentation.screens.player.PlayerEvent
import com.nordetor.ser.presentation.screens.register.CompleteDataViewModel
import com.nordetor.ser.presentation.screens.register.RegisterEvent
import com.nordetor.ser.presentation.screens.register.RegisterViewModel2

/**
 * Bound callback that forwards a single result to one of several view model handlers,
 * chosen by [dispatchId].
 */
class SwitchingConsumerAdapter(
    private val receiver: Any,
    private val dispatchId: Int
) : Function1<Any, Unit> {

    /**
     * Takes a longer argument list but keeps only receiver and dispatchId; the other five values
     * are dropped.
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

    /**
     * List casts here are unchecked, so a wrong element type is not caught at the cast and only
     * fails when an element is read, as in the map of branch 0.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any) {
        // Ids 0 to 11 each have their own branch; every other value, negatives included, reaches
        // the last branch, which expects a ProgramSectionsViewModel.
        when (dispatchId) {
            0 -> { // MyContentViewModel
                val entity = p0 as List<FavouriteSectionEntity>
                val vm = receiver as MyContentViewModel
                // Each favourite becomes one SectionModel with an empty string in its fifth
                // argument, so an empty input list gives empty sections.
                val data = entity.map { item ->
                    SectionModel(
                        item.programImage,
                        item.podcastImage,
                        item.programName,
                        item.id,
                        "",
                        item.normalizedName,
                        item.programId,
                        item.programPresenter
                    )
                }
                // The new sections are assigned before buildContent is called, so that call runs
                // after the fresh data is stored.
                vm.sections = data
                vm.buildContent()
            }
            1 -> { // PodcastListViewModel
                        // The cast's result is unused; it only enforces that the argument is an
                        // ErrorEntity.
                        p0 as ErrorEntity
                        val vm = receiver as PodcastListViewModel
                        // On error, an empty DataLoaded state is sent only when podcasts is null
                        // or empty, so nothing is sent when podcasts are already held.
                        if (vm.podcasts.isNullOrEmpty()) {
                            val state = PodcastListState.DataLoaded(ArrayList<AudioModel>())
                            vm.callback.invoke(state)
                        }
                    }
            2 -> { // SectionListViewModel
                        p0 as ErrorEntity
                        val vm = receiver as SectionListViewModel
                        // Same rule as branch 1: the empty state goes out only when no sections
                        // are held.
                        if (vm.sections.isNullOrEmpty()) {
                            val state = SectionListState.DataLoaded(listOf())
                            vm.callback.invoke(state)
                        }
                    }
            3 -> { // LoginViewModel
                p0 as Empty
                val vm = receiver as LoginViewModel
                vm.successRS()
            }
            4 -> { // MinimizedPlayerViewModel
                        p0 as ErrorEntity
                        val vm = receiver as MinimizedPlayerViewModel
                        // An error here only posts Failure; no other player state is touched.
                        vm.events.value = PlayerEvent.Failure
                    }
            5 -> { // CompleteDataViewModel
                p0 as Empty
                val vm = receiver as CompleteDataViewModel
                vm.success()
            }
            6 -> { // RegisterViewModel2
                        p0 as ErrorEntity
                        val vm = receiver as RegisterViewModel2
                        // Two values go out in this order: loading is switched off first, then the
                        // login failure is posted.
                        vm.events.value = RegisterEvent.Loading(false)
                        vm.events.value = RegisterEvent.LoginFailed
                    }
            // Ids 7 and 8 both target CalreRioViewModel, 7 for an error and 8 for a loaded cover.
            7 -> { // CalreRioViewModel
                val entity = p0 as ErrorEntity
                val vm = receiver as CalreRioViewModel
                vm.failure(entity)
            }
            8 -> { // CalreRioViewModel
                val list = p0 as SerCoverEntity
                val vm = receiver as CalreRioViewModel
                vm.onCoverLoaded(list)
            }
            9 -> { // MiviRaListViewModel
                val entity = p0 as SectionEntity
                val vm = receiver as MiviRaListViewModel
                vm.successPrograms(entity)
            }
            10 -> { // PodcastDetailViewModel
                        p0 as ErrorEntity
                        val vm = receiver as PodcastDetailViewModel
                        // On error, the current state is posted to screenState again before the
                        // Failure event.
                        vm.screenState.value = vm.currentState()
                        vm.events.value = PodcastDetailEvent.Failure
                    }
            11 -> { // ProgramDetailViewModel
                val vm = receiver as ProgramDetailViewModel
                // The elements are passed on unchanged; the unchecked cast does not check their
                // type.
                vm.setupTabs(p0 as List<Nothing>)
            }
            else -> { // ProgramSectionsViewModel
                        // Reached by id 12 and by any id outside 0 to 11.
                        p0 as ErrorEntity
                        val vm = receiver as ProgramSectionsViewModel
                        vm.screenState.value = vm.currentState()
                    }
        }
    }
}
