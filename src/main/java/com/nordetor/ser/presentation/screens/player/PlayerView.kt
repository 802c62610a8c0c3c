/*
 * Custom layout that adds the maximized and minimized player fragments to the activity's fragment
 * manager and cross-fades between them. Each fragment is added only when no fragment with its tag
 * exists yet, so views rebuilt after the activity restores its fragments do not add duplicates.
 * Nothing is added when the context is not an AppCompatActivity. Clients call
 * setTransitionProgress as the player is dragged between its two forms.
 */
package com.nordetor.ser.presentation.screens.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import callbacks.PlayerViewCallback
import com.nordetor.ser.R
import com.nordetor.ser.databinding.PlayerViewBinding
import extensions.isInteractive

/**
 * Custom view that hosts the maximized and minimized player fragments.
 *
 * Note: Offers a [PlayerViewCallback] to allow clients to interact with.
 */
class PlayerView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    companion object {
        const val INVALID_ID = 0
    }

    /** Binding that exposes the fragment containers of this view. */
    private val binding = PlayerViewBinding.inflate(LayoutInflater.from(context), this, false)

    // Lazy, so the fragment is created only if init needs to add it.
    private val minimizedPlayerFragment: Fragment by lazy { MinimizedPlayerFragment() }

    private val maximizedPlayerFragment: Fragment by lazy { MaximizedPlayerFragment() }

    /** [PlayerViewCallback] that offers clients a way to interact with. */
    @set:JvmName("assignCallback")
    var callback: PlayerViewCallback? = null

    fun setCallback(callback: PlayerViewCallback) {
        this.callback = callback
    }

    init {
        addView(binding.root)

        // Fragments restored by the fragment manager keep their tags, so the lookup finds them and
        // skips adding a second copy.
        if ((context as? AppCompatActivity)?.supportFragmentManager?.findFragmentByTag("max_player_fragment") == null) {
            (context as? AppCompatActivity)?.supportFragmentManager?.commit {
                add(R.id.player_view_fragment_container_maximized, maximizedPlayerFragment, "max_player_fragment")
            }
        }

        if ((context as? AppCompatActivity)?.supportFragmentManager?.findFragmentByTag("min_player_fragment") == null) {
            (context as? AppCompatActivity)?.supportFragmentManager?.commit {
                add(R.id.player_view_fragment_container_minimized, minimizedPlayerFragment, "min_player_fragment")
            }
        }
    }

    /** Sets the transition [progress] of the player. */
    fun setTransitionProgress(progress: Float) {
        // Progress 0 means fully minimized. At 0.3 the minimized view gets alpha 0.7 and the
        // maximized view gets 0.3.
        binding.playerViewMinimized.apply {
            alpha = 1 - progress
        }

        binding.playerViewMaximized.apply {
            alpha = progress
        }

        // Only an alpha of exactly 0, that is progress 1, hides the minimized view and stops it
        // taking input; the maximized view is never hidden here.
        if (binding.playerViewMinimized.alpha == 0F) {
            binding.playerViewMinimized.isInteractive = false
            binding.playerViewMinimized.visibility = View.GONE
        } else {
            binding.playerViewMinimized.isInteractive = true
            binding.playerViewMinimized.visibility = View.VISIBLE
        }
    }
}
