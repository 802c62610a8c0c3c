/*
 * Hosts full-screen video playback. A caller stores the entry in the shared VideoPlayerHolder and
 * then starts this activity with a plain Intent, so the entry is read from the holder rather than
 * from extras. On setup the screen is kept on. When the entry has videos and a valid start
 * position, the player navigation graph is inflated into the hosting fragment; otherwise an error
 * dialog is shown, and dismissing it finishes the activity.
 */
package com.nordetor.ser.presentation.screens.player.video.player

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.navigation.fragment.NavHostFragment
import app.presentation.register.BaseScreenActivity
import app.presentation.register.ScreenTransition
import com.nordetor.base.presentation.BaseState
import com.nordetor.ser.R
import com.nordetor.ser.databinding.VideoPlayerActivityBinding
import com.nordetor.ser.presentation.SERState
import org.koin.androidx.viewmodel.ext.android.getViewModel
import player.video.PlayerViewModel
import videoplayer.VideoPlayerHolder
import player.video.VideoPlayerViewEntry

class VideoPlayerActivity: BaseScreenActivity<BaseState, ScreenTransition.Success, VideoPlayerActivityBinding>() {

    companion object {
        /** start under the name the programme detail calls it by. */
        fun launch(context: Context, entry: VideoPlayerViewEntry) = start(context, entry)

        /**
         * The holder must be written before startActivity, because initView reads the entry only
         * from there and the Intent carries nothing else.
         */
        fun start(context: Context, entry: VideoPlayerViewEntry) {
            VideoPlayerHolder.entry = entry
            with(context) {
                startActivity(
                    Intent(
                        context,
                        VideoPlayerActivity::class.java
                    )
                )
            }
        }

        const val DEFAULT_POSITION = 0
    }

    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) { getViewModel<PlayerViewModel>() }

    override val viewModel: PlayerViewModel by viewModelLazy
    override val bindingInflater: (LayoutInflater) -> VideoPlayerActivityBinding = VideoPlayerActivityBinding::inflate
    override val showsNavigation = true

    override fun initView() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // startPos must lie in 0..size-1. For example, with 3 videos the positions 0, 1 and 2
        // pass, while -1 or 3 lead to the error dialog. The isNotEmpty check also rejects an empty
        // list, where the range would be 0..-1.
        if (VideoPlayerHolder.entry.videos.isNotEmpty() && VideoPlayerHolder.entry.startPos in (DEFAULT_POSITION..VideoPlayerHolder.entry.videos.size - 1)) {
            // The first fragment in the manager must be the NavHostFragment; if another fragment
            // comes first, this cast throws.
            val navHostFragment =
                supportFragmentManager.fragments.first() as NavHostFragment

            val navController = navHostFragment.navController
            val graph =
                navController.navInflater.inflate(R.xml.player_graph)

            navController.graph = graph
        } else {
            // The dismiss listener fires on the accept button and on any other dismissal, so the
            // activity finishes after the error whichever way the dialog closes.
            AlertDialog.Builder(this)
                .setTitle(R.string.video_title_error)
                .setMessage(R.string.video_content_error)
                .setPositiveButton(
                    R.string.dialog_button_accept,
                    DialogInterface.OnClickListener { _, _ -> })
                .setOnDismissListener { finish() }
                .show()
        }
    }

    override fun renderState(state: BaseState) {
        state as SERState
    }

    override fun onContentTransition(transition: ScreenTransition.Success) {
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
