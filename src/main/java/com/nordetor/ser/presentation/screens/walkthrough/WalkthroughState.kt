/*
 * The walkthrough has one state, which carries all of its pages.
 */
package com.nordetor.ser.presentation.screens.walkthrough

import com.nordetor.base.presentation.BaseState
import com.nordetor.ser.common.entities.WalkthroughEntity
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/** State of the walkthrough: its pages. */
sealed class WalkthroughState : BaseState() {
    @Parcelize
    data class Walkthrough(@JvmField val walkthroughs: @RawValue List<WalkthroughEntity>) : WalkthroughState()
}
