// Join for obfuscated names of AndroidX Navigation (served): the app's code calls NavController's
// i (navigate to an id with arguments), e (the current destination) and l (up), and
// NavDestination's h (its id), so each hands on to the public call.
package androidx.navigation

import android.os.Bundle

fun NavController.i(resId: Int, args: Bundle?) = navigate(resId, args)

fun NavController.e(): NavDestination? = currentDestination

val NavDestination.h: Int get() = id

fun NavController.l() = navigateUp()
