// Branches of ActionInvoker whose kinds nothing in the tree constructs, kept verbatim from the first commit. Kept out of the build (pom: **/*.unbuilt.kt).

package app.home.audio

import ads2.BulletinAdsListener
import ads2.CalreRioAdsListener
import app.analytics.AnalyticsTracker
import app.player2.TritonCueCallback
import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailViewModel

            5 -> {
                val viewModel = target as ProgramDetailViewModel
                val audioEntity = value as AudioEntity
                viewModel.getSessionManager().deleteAudio(audioEntity)
            }
