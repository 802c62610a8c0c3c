// Branches of PodcastDeleteAction whose kinds nothing in the tree constructs (the splash signs in anonymously through its own view model). Kept out of the build (pom: **/*.unbuilt.kt).

package app.notifications

import app.base.ScopedViewModel
import app.session.AnonymousLoginContinuation

            2 -> {
                val b = receiver as FakeSplashViewModel
                val anonymousLogin = argument as AnonymousLoginUseCase
                FakeSplashViewModel.logMessage("checkConnection1")
                // The dispatcher is built around this view model, and the continuation carries it
                // into the anonymous login launch.
                val lambdaDispatcher = LambdaDispatcher(b, 10)
                val continuation = AnonymousLoginContinuation(lambdaDispatcher, anonymousLogin, null)
                // The arguments are passed exactly as built above, with the login use case first
                // and the continuation third.
                ScopedViewModel.launchWithContext(
                    anonymousLogin, null, continuation, 3
                )
            }
