/*
 * Turns a click into a screen-specific effect, chosen by an integer action code fixed at
 * construction, with the target cast to the type each branch expects. Some branches act directly
 * on the target: they navigate up, dismiss, invoke a callback or start playback. The player
 * branches push navigation or seek events into the target's view model, and the date branch builds
 * and shows a date picker. The router keeps no state beyond target and action, so any changes land
 * in the target's view model or calendar.
 */
package app.home.audio


import android.app.DatePickerDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.navigation.fragment.findNavController
import app.alarm3.AlarmDialogFragment
import app.dialog.ConfirmDialog
import app.news.ScreenCallbacks
import player.video.VideoPlayerViewEntry
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.screens.grill.grillViewPagerFragment.GrillViewPagerFragment
import com.nordetor.ser.presentation.screens.home.seryo.SerYoFragment
import com.nordetor.ser.presentation.screens.home.seryo.SerYoTransition
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.PodcastListFragment
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections.SectionListFragment
import com.nordetor.ser.presentation.screens.login.NewPasswordDialogFragment
import com.nordetor.ser.presentation.screens.onboarding.WelcomeAppFragment
import com.nordetor.ser.presentation.screens.onboarding.WelcomeTransition
import com.nordetor.ser.presentation.screens.onboarding.renraria.permissions.LocationFragment
import com.nordetor.ser.presentation.screens.onboarding.renraria.radiostationsearch.RadioStationSearchFragment
import com.nordetor.ser.presentation.screens.player.PlayerFragment
import com.nordetor.ser.presentation.screens.player.PlayerNavigation
import com.nordetor.ser.presentation.screens.player.video.player.PlayerAction
import com.nordetor.ser.presentation.screens.player.video.player.VideoPlayerFragment
import com.nordetor.ser.presentation.screens.player.video.youtube.YoutubeEntry
import com.nordetor.ser.presentation.screens.register.CompleteDataFragment
import io.didomi.sdk.f2_2
import io.didomi.sdk.preferences.ctv.TVPreferencesDialogActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Both properties stay fixed for the listener's life. Each branch casts target with 'as', so a
 * target of the wrong type for its code throws ClassCastException when clicked, not when the
 * listener is constructed.
 */
class FragmentClickRouter(
    val target: Any,
    val action: Int
) : View.OnClickListener {
    /**
     * The clicked view v is never read, so only target and action decide the outcome.
     */
    override fun onClick(v: View) {
        when (action) {
            // Codes 0 and 1 both pop the back stack of the target fragment's NavController.
            0 -> {
                target as PodcastListFragment
                target.findNavController().navigateUp()
            }
            1 -> {
                target as SectionListFragment
                target.findNavController().navigateUp()
            }
            2 -> {
                target as ScreenCallbacks
                // Passes the fixed key "video_image" to the callback.
                target.invoke("video_image")
            }
            3 -> {
                target as NewPasswordDialogFragment
                target.dismiss()
            }
            7 -> {
                target as PlayerFragment
                val vm = target.viewModel
                // Nothing happens when the view model holds no playerItem.
                vm.playerItem?.let { playerData ->
                    if (playerData.videoUrl.lowercase(Locale.getDefault())
                            .contains("youtube", ignoreCase = false)
                    ) {
                        // The URL is lowercased with the default locale before matching, so any
                        // casing of "youtube" routes here. The id passed on is everything after
                        // the first "=": "watch?v=abc" gives "abc", and a URL with no "=" is
                        // passed whole.
                        vm.events.send(
                            PlayerNavigation.GoToYoutube(
                                YoutubeEntry(
                                    playerData.videoUrl.substringAfter("=", playerData.videoUrl),
                                    playerData.itemTitle
                                )
                            )
                        )
                    } else {
                        playerData.radioStationNameNormalized
                        if (playerData.radioStationNameNormalized.isNotEmpty()) {
                            if (playerData.programNameNormalized.isNotEmpty()) {
                                playerData.programNameNormalized
                                if (playerData.sectionNameNormalized.isNotEmpty()) {
                                    playerData.sectionNameNormalized
                                }
                            } else if (playerData.sectionNameNormalized.isNotEmpty()) {
                                playerData.sectionNameNormalized
                            }
                        } else if (playerData.programNameNormalized.isNotEmpty()) {
                            playerData.programNameNormalized
                            if (playerData.sectionNameNormalized.isNotEmpty()) {
                                playerData.sectionNameNormalized
                            }
                        } else if (playerData.sectionNameNormalized.isNotEmpty()) {
                            playerData.sectionNameNormalized
                        }

                        // Any other item opens as a one-element video list built from the player
                        // item's title, cover, URL, duration, album and artist. The remaining text
                        // fields are left as "" and the leading number as 0.
                        vm.events.send(
                            PlayerNavigation.GoToEntity(
                                VideoPlayerViewEntry(
                                    0,
                                    "",
                                    listOf(
                                        DetailDomainEntity.VideoDomainEntity(
                                            "",
                                            "",
                                            "",
                                            playerData.itemTitle,
                                            playerData.itemCoverUrl,
                                            playerData.videoUrl,
                                            playerData.itemDuration,
                                            "",
                                            playerData.itemAlbum,
                                            playerData.itemArtist
                                        )
                                    )
                                )
                            )
                        )
                    }
                }
            }
            8 -> {
                target as VideoPlayerFragment
                // Controls are shown on every click, whichever way the position update below goes.
                target.showControls()
                val vm = target.viewModel
                // The position grows by 15000 but never past startPosition. For example, 10000
                // with startPosition 20000 becomes 20000, while 2000 with startPosition 60000
                // becomes 17000.
                vm.currentPosition = (vm.currentPosition + 15000).coerceAtMost(vm.startPosition)
                when (vm.currentPosition) {
                    // Reaching the cap moves by offset 1 instead of seeking. Otherwise a SeekTo
                    // carrying the new position as an Int is posted.
                    vm.startPosition -> vm.moveByOffset(1)
                    else -> vm.events.setValue(PlayerAction.SeekTo(vm.currentPosition.toInt()))
                }
            }
            9 -> {
                target as CompleteDataFragment
                val cal = target.calendar
                val year = cal.get(Calendar.YEAR)
                val month = cal.get(Calendar.MONTH)
                val day = cal.get(Calendar.DAY_OF_MONTH)
                // The target serves as the date-set listener, so CompleteDataFragment must
                // implement DatePickerDialog.OnDateSetListener. The dialog opens on the year,
                // month and day read above, before the calendar's year is changed.
                val datePickerDialog = DatePickerDialog(
                    target.requireContext(),
                    android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth,
                    target,
                    year, month, day
                )
                // Formats the current time as a year string with the default locale, which is then
                // parsed to an Int.
                val actualDate = SimpleDateFormat("yyyy").format(Date().time)
                // Latest selectable date lies 14 years before the current year
                val maxYear = actualDate.toInt() - 14
                // Only the year changes; month and day stay as read, hours, minutes and seconds
                // are zeroed, and milliseconds are left untouched.
                target.calendar.set(maxYear, month, day, 0, 0, 0)
                // maxDate is read from cal, so it carries the changed year only when
                // target.calendar returns the same Calendar instance each time.
                datePickerDialog.datePicker.maxDate = cal.time.time
                // window can be null, in which case the transparent background is skipped and the
                // dialog still shows.
                datePickerDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                datePickerDialog.show()
            }
            11 -> {
                target as ConfirmDialog
                // With no listener set the click has no effect; otherwise the dialog passes itself
                // as the argument.
                target.listener?.onCancel(target)
            }
            17 -> {
                target as AlarmDialogFragment
                target.dismiss()
            }
            18 -> {
                target as GrillViewPagerFragment
                target.startPlayback()
            }
            else -> {
                // Every code not matched above lands here, including unlisted ones such as 4, 5 or
                // 10, so all of those require a SerYoFragment target.
                target as SerYoFragment
                val vm = target.viewModel
                // When the user is not logged in, no transition is sent and the click is ignored.
                if (vm.loginManager.loginStatus.isLoggedIn()) {
                    vm.events.send(SerYoTransition.ToBack)
                }
            }
        }
    }
}
