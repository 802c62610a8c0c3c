package onboarding

import android.os.Bundle
import androidx.navigation.NavArgs
import com.nordetor.ser.presentation.screens.onboarding.OnboardingTypeEntry

/**
 * The host activity's extras: the onboarding entry under "entryArg" (null when the activity was
 * started without one).
 */
data class WelcomeAppArgs(val onboardingTypeEntry: OnboardingTypeEntry?) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): WelcomeAppArgs {
            bundle.classLoader = OnboardingTypeEntry::class.java.classLoader
            return WelcomeAppArgs(bundle.getParcelable<OnboardingTypeEntry>("entryArg"))
        }
    }
}
