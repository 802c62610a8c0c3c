package com.nordetor.ser.presentation.screens.grill.grillViewPagerFragment

/** The grill page as its rows' click target (the programme's menu) under the name the row clicks cast to. */
typealias GrillViewPagerCallback = GrillViewPagerFragment
