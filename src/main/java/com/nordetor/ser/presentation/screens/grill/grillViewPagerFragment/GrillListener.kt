package com.nordetor.ser.presentation.screens.grill.grillViewPagerFragment

/** The grill rows' name for the page that hears their clicks. */
typealias GrillListener = GrillViewPagerFragment
