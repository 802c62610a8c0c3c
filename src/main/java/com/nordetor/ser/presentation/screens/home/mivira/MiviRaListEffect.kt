/*
 * Closed set of one-shot screen effects, each a successful ScreenTransition, carrying nothing, a
 * section to lay out, a loading flag or a URL to open.
 */
package com.nordetor.ser.presentation.screens.home.mivira

import app.presentation.register.ScreenTransition
import com.nordetor.ser.common.entities.SectionEntity

sealed class MiviRaListEffect: ScreenTransition.Success() {

    object NoOpEffect : MiviRaListEffect()
    data class FormatList(val sectionEntity: SectionEntity): MiviRaListEffect()
    data class Loading(val show: Boolean): MiviRaListEffect()
    data class OpenExternalUrl(val url: String): MiviRaListEffect()
}
