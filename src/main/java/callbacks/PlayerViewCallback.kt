package callbacks

import com.nordetor.ser.presentation.screens.player.MinimizedPlayerFragment

/**
 * The client of a PlayerView: the host activity, told when the minimized player has been
 * maximized.
 */
typealias PlayerViewCallback = MinimizedPlayerFragment.TransitionListener
