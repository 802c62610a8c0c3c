package onboarding

import android.os.Bundle
import androidx.navigation.NavArgs
import com.nordetor.ser.presentation.screens.onboarding.OnboardingTypeEntry

/**
 * The host activity's extras: the onboarding entry under "entryArg" (null when the activity was
 * started without one).
 */
data class OnboardingWelcomeArgs(val onboardingTypeEntry: OnboardingTypeEntry?) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): OnboardingWelcomeArgs {
            bundle.classLoader = OnboardingTypeEntry::class.java.classLoader
            return OnboardingWelcomeArgs(bundle.getParcelable<OnboardingTypeEntry>("entryArg"))
        }
    }
}
