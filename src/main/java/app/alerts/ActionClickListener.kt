package app.alerts

import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.notifications.NotificationEntity
import com.nordetor.ser.presentation.entities.CoverAudioCardVO
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerView
import app.binding.CoverAudioCardBinding
import databinding.HoursHeaderBinding
import io.didomi.sdk.gm
import io.didomi.sdk.vl
import io.didomi.sdk.zl
import schedule.HoursController

// Click listener shared by several screens; the type selects the action and how the arguments are read.
class ActionClickListener(
		val primary: Any?,
		val secondary: Any?,
		val payload: Any?,
		val type: Int) : View.OnClickListener {
	/**
	 * Arguments are cast without checks, so a wrong kind for the given type throws
	 * ClassCastException on click.
	 */
	override fun onClick(v: View?) {
		when (type) {
			0 -> {
				val holder = primary as NotificationsAdapter.NotificationViewHolder
				val adapter = secondary as NotificationsAdapter
				val notification = payload as NotificationEntity
				// Local state and icon change first, then the new state is reported. The label
				// joins the two names, e.g. "Sports" and "Results" give "Sports - Results".
				holder.enabled = !holder.enabled
				(holder.binding.toggle as AppCompatImageView)
						.setImageResource(if (holder.enabled) {
							R.drawable.ic_check_on
						} else {
							R.drawable.ic_check_off
						})
				adapter.notificationPressed.onNotificationPressed(
						listOf(notification),
						holder.enabled,
						"${holder.programName} - ${notification.name}",
						"Check activar alerta")
			}
			
			1 -> {
				val cardVO: CoverAudioCardVO = primary as CoverAudioCardVO
				val card = cardVO.card
				val binding = payload as CoverAudioCardBinding
				val check = card.isInPlaylist
				val audiosButton: AppCompatImageButton = binding.ibAddPlaylist
				// When this is null, only the icon and the card's isInPlaylist flag change.
				val playlist = secondary as CalreRioRecyclerView?
				if (!check) {
					playlist?.updateAudioCard(card, true)
					audiosButton.setImageResource(R.drawable.ic_listened_audios)
					card.isInPlaylist = true
				} else {
					playlist?.updateAudioCard(card, false)
					audiosButton.setImageResource(R.drawable.ic_add_audios)
					card.isInPlaylist = false
				}
			}
			
			2 -> {
				val cover = secondary as zl.a_2
				val program = payload as vl.e_2
				gm.e(primary as gm, cover, program, v)
			}
			
			else -> {
				// This branch handles every type other than 0, 1 and 2.
				val tabsHolder: HoursController = primary as HoursController
				val header: HoursHeaderBinding = secondary as HoursHeaderBinding
				
				val tabText = payload as String
				// When adapterOrNull is null, the tabs stay as they are but the header still
				// changes.
				tabsHolder.adapterOrNull?.updateTabs("completeHours")
				header.titleText.text = tabText
				header.avatarImage.visibility = View.GONE
			}
			
		}
	}
}
