package com.nordetor.ser.presentation.screens.register

import androidx.fragment.app.Fragment
import app.privacy.PrivacyPolicyDialog

/** Opens, from [fragment], the screens the privacy preferences link to. */
class ScreenNavigator private constructor(private val fragment: Fragment) {

    /** The privacy policy, shown over the fragment. */
    fun privacy(entry: PrivacyViewEntry) =
        PrivacyPolicyDialog().show(fragment.childFragmentManager, "privacy_policy")

    companion object {
        fun from(fragment: Fragment) = ScreenNavigator(fragment)
    }
}

/** What the privacy policy is opened with: nothing beyond the screen itself. */
class PrivacyViewEntry
