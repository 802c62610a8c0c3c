// Branches of DispatchFunction2 whose kinds nothing in the tree constructs: they need classes that exist nowhere. Kept out of the build (pom: **/*.unbuilt.kt).

package app.callbacks2

import ci.m0_2
import com.nordetor.ser.presentation.screens.news.SerNewsViewModel
import com.nordetor.ser.presentation.screens.newsdetail.NewsDetailViewModel

            /**
             * Kind 1 passes the list argument to the view model's ads handler; the `List<Nothing>`
             * cast checks only that the value is a List, because element types are erased at run
             * time.
             */
            1 -> SerNewsViewModel.handleAdsSuccess(
                receiver as SerNewsViewModel,
                arg0 as List<Nothing>,
            )
            2 -> NewsDetailViewModel.handleNewsDetailList(
                receiver as NewsDetailViewModel,
                arg0 as List<Nothing>,
            )
            /**
             * Kind 5 needs a Throwable argument; any other value fails the cast with
             * ClassCastException before the call.
             */
            5 -> (receiver as m0_2).l(arg0 as Throwable)
            /**
             * Kind 6 ignores its argument and builds the registration call from the view model's
             * current state. It calls userData() four times and selectedPrivacy() once. It also
             * gives the use case a DispatchFunction4 and a DispatchFunction5, built with kinds 4
             * and 5 on the same view model.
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
                    DispatchFunction4(vm, 4),
                    DispatchFunction5(vm, 5),
                )
            }

            /**
             * Kind 3 ignores its argument and resets the location state to an empty station list
             * with the flag set to false.
             */
            3 -> (receiver as RenraRiaViewModel).locationStateLiveData.setValue(
                RenraRiaState.RadioStationsByLocation(
                    emptyList(),
                    false,
                ),
            )
            /**
             * Kind 7 needs an ErrorEntity argument for the registered-user check.
             */
            7 -> RegisterViewModel2.handleRegisteredUserCheck(
                receiver as RegisterViewModel2,
                arg0 as ErrorEntity,
            )
