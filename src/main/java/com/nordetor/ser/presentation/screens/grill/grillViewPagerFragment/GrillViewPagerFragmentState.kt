package com.nordetor.ser.presentation.screens.grill.grillViewPagerFragment

import com.nordetor.ser.presentation.SERState
import com.nordetor.serdata.entities.GrillDomainEntity
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * What one day page of the grill shows: the day's programmes, or the error view.
 */
sealed class GrillViewPagerFragmentState : SERState() {

    @Parcelize
    data class GrillPrograms(val grillDomainEntity: @RawValue List<GrillDomainEntity>) : GrillViewPagerFragmentState()

    @Parcelize
    object ErrorState : GrillViewPagerFragmentState()
}
