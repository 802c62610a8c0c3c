package com.nordetor.ser.presentation.screens.home.seryo.myinterests

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The "my interests" screen (stations and topics the user follows). Not written yet beyond what
 * its callers name: the host interface, which SerYoFragment implements.
 */
class MyInterestsFragment : Fragment() {

    val viewModel: MyInterestsViewModel by viewModel()

    /** Implemented by the screen hosting the interests list. */
    interface MyInterestsListener
}
