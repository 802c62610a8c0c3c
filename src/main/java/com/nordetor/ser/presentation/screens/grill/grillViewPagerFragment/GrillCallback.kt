package com.nordetor.ser.presentation.screens.grill.grillViewPagerFragment

/** The dispatchers' name for the grill pager, which updates the play states. */
typealias GrillCallback = GrillViewPagerFragment
