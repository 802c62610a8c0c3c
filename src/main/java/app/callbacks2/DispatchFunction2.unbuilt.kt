// Branches of DispatchFunction2 whose kinds nothing in the tree constructs: they need classes that exist nowhere. Kept out of the build (pom: **/*.unbuilt.kt).

package app.callbacks2

import app.calrerio.PlayerStateUpdateTask
import ci.m0_2

            // The receiver here is not a view model, and the argument must be a Throwable.
            5 -> (receiver as m0_2).l(arg0 as Throwable)
            // Same request as DispatchFunction1 kind 6, but the results go to DispatchFunction4
            // kind 4 and DispatchFunction5 kind 5.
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
                    DispatchFunction4(vm, 4),
                    DispatchFunction5(vm, 5),
                )
            }
            9 -> {
                val list = arg0 as List<Nothing>
                val vm = receiver as CalreRioViewModel
                // The list is stored before the player update is launched and before the state is
                // posted.
                vm.newsIn3MinutesList = list
                val state = vm.playerStateLiveData.value
                // The update is launched only when the live data holds a value with a non-null
                // playerState; the news state below is posted either way.
                if (state != null) {
                    val playerState = state.state
                    if (playerState != null) {
                        vm.viewModelScope.launch(Dispatchers.IO, block = PlayerStateUpdateTask(vm, playerState, null))
                    }
                }
                vm.newIn3MinutesLiveData.i(
                    CalreRioState.NewIn3MinutesState(
                        list,
                    ),
                )
            }
