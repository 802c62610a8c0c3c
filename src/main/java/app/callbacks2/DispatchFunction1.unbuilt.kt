// Branches of DispatchFunction1 whose kinds nothing in the tree constructs: they need classes that exist nowhere. Kept out of the build (pom: **/*.unbuilt.kt).

package app.callbacks2

import app.player.PlayerDispatchFunction
import app.register.RegisterDispatchFunction
import app.user.UserDispatchFunction
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.PodcastListViewModel
import com.nordetor.ser.presentation.screens.news.SerNewsViewModel
import com.nordetor.ser.presentation.screens.newsdetail.NewsDetailViewModel
import com.nordetor.ser.presentation.screens.newsdetail.SerNewsDetailState

            /**
             * Kind 1 wraps each AudioEntity in an AudioModel with three false flags, keeping input
             * order, and replaces the PodcastListViewModel's audioModels.
             */
            1 -> {
                val entities = arg0 as List<AudioEntity>
                val vm = receiver as PodcastListViewModel
                vm.audioModels = entities.mapTo(ArrayList(entities.size)) {
                    AudioModel(it, false, false, false)
                }
                // publish runs only after audioModels has been replaced, so it sees the new list.
                vm.publish()
            }
            /**
             * Kind 2 maps each favourite section to a SectionModel, with an empty string as the
             * fifth argument. It stores the models and calls exactly one of emptyCallback or
             * loadedCallback.
             */
            2 -> {
                val entities = arg0 as List<FavouriteSectionEntity>
                val vm = receiver as SectionListViewModel
                val models = entities.mapTo(ArrayList(entities.size)) { entity ->
                    SectionModel(
                        entity.programImage,
                        entity.podcastImage,
                        entity.programName,
                        entity.id,
                        "",
                        entity.normalizedName,
                        entity.programId,
                        entity.programPresenter,
                    )
                }
                // sectionModels is set before either callback runs, so loadedCallback receives the
                // stored list.
                vm.sectionModels = models
                if (models.isEmpty()) {
                    val loaded = SectionListState.DataLoaded(0)
                    loaded.sections = emptyList()
                    vm.emptyCallback.invoke(loaded)
                } else {
                    val loaded = SectionListState.DataLoaded(0)
                    loaded.sections = models
                    vm.loadedCallback.invoke(loaded, vm.sectionModels)
                }
            }
            /**
             * Kinds 3 and 4 ignore arg0. Kind 3 emits the news content; kind 4 posts
             * NewsDetailEmptyState(true).
             */
            3 -> SerNewsViewModel.emitNewsContent(receiver as SerNewsViewModel)
            4 -> (receiver as NewsDetailViewModel).emptyStateLiveData.setValue(
                SerNewsDetailState.NewsDetailEmptyState(true),
            )
            /**
             * Kind 5 takes the title from the station name, replaces a null id with "001000" and
             * uses the current time without seconds, formatted by DateTexts.scheduleDate.
             */
            5 -> {
                val station = arg0 as RadioStationEntity
                val vm = receiver as MinimizedPlayerViewModel
                vm.currentTitle = station.name
                val id = station.id
                val stationId = id ?: "001000"
                val currentTime = DateTexts.scheduleDate(DateUtils.nowWithoutSeconds())
                // The use case receives the view model wrapped twice: as DispatchFunction2 with 4
                // and as PlayerDispatchFunction with 3.
                vm.liveInfoUseCase.execute(
                    stationId,
                    currentTime,
                    DispatchFunction2(vm, 4),
                    PlayerDispatchFunction(vm, 3),
                )
            }
            /**
             * Kind 6 passes name, surname, email, the selected privacy code and the password to
             * registerUseCase. It calls userData again for each field it reads.
             */
            6 -> (receiver as CompleteDataViewModel).let { vm ->
                vm.registerUseCase.execute(
                    vm
                        .userData()
                        .name,
                    vm
                        .userData()
                        .surname,
                    vm
                        .userData()
                        .email,
                    vm
                        .selectedPrivacy()
                        .code,
                    vm
                        .userData()
                        .password,
                    RegisterDispatchFunction(vm, 5),
                    UserDispatchFunction(vm, 7),
                )
            }
            /**
             * Kind 7 passes the same five values to the login use case. The code comes from
             * getRegisterData, while name, surname, email and password come from getLoginData.
             * Both callbacks wrap the view model with 5.
             */
            7 -> (receiver as RegisterViewModel2).let { vm ->
                vm.login.execute(
                    vm
                        .getLoginData()
                        .name,
                    vm
                        .getLoginData()
                        .surname,
                    vm
                        .getLoginData()
                        .email,
                    vm
                        .getRegisterData()
                        .code,
                    vm
                        .getLoginData()
                        .password,
                    DispatchFunction3(vm, 5),
                    DispatchFunction4(vm, 5),
                )
            }
            else -> SectionsProgramDetailViewModel.successAds(
                receiver as SectionsProgramDetailViewModel,
                arg0 as List<Nothing>,
            )
