/*
 * Effects the minimized player sends, as successful screen transitions.
 */
package com.nordetor.ser.presentation.screens.player

import app.presentation.register.ScreenTransition

sealed class MinimizedPlayerEffect: ScreenTransition.Success() {
    /**
     * Duration is "-1" for a live stream.
     */
    data class Maximized(val title: String, val duration: String): MinimizedPlayerEffect()
    object Dismissed: MinimizedPlayerEffect()
}
