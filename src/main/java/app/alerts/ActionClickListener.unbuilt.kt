// Branches of ActionClickListener whose kinds nothing in the tree constructs: they need classes that exist nowhere. Kept out of the build (pom: **/*.unbuilt.kt).
import androidx.appcompat.widget.AppCompatImageButton
import com.nordetor.ser.presentation.entities.CoverAudioCardVO
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerView
import app.binding.CoverAudioCardBinding
import databinding.HoursHeaderBinding
import io.didomi.sdk.gm
import io.didomi.sdk.vl
import io.didomi.sdk.zl
import schedule.HoursController
			
			/**
			 * Kind 1 toggles a cover audio card in or out of the playlist. The card's current
			 * isInPlaylist picks the branch, and the view, icon and flag are then set to the
			 * opposite state, so a second tap undoes the first.
			 */
			1 -> {
				val cardVO: CoverAudioCardVO = primary as CoverAudioCardVO
				val card = cardVO.card
				val binding = payload as CoverAudioCardBinding
				val check = card.isInPlaylist
				val audiosButton: AppCompatImageButton = binding.button
				// The playlist view may be null; then only the button icon and the card's flag
				// change.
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
				// Kind 2 only casts its three values and passes them on with the clicked view.
				gm.e(primary as gm, cover, program, v)
			}
			
			else -> {
				// Any other kind is a tab tap on the hours header. The adapter, if present,
				// switches to the "completeHours" tab whatever text was tapped, the header shows
				// the tapped text, and its avatar is hidden.
				val tabsHolder: HoursController = primary as HoursController
				val header: HoursHeaderBinding = secondary as HoursHeaderBinding
				
				val tabText = payload as String
				tabsHolder.adapterOrNull?.updateTabs("completeHours")
				header.titleText.text = tabText
				header.avatarImage.visibility = View.GONE
			}
