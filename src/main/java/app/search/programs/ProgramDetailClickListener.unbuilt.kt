// Branches of ProgramDetailClickListener whose kinds nothing in the tree constructs: they need classes that exist nowhere. Kept out of the build (pom: **/*.unbuilt.kt).
import app.binding.ProgramDescriptionBinding
import app.binding.SectionHeaderBinding
import app.programdetail.AudioViewHolder
import app.programdetail.DetailAdapter
import app.ui.programs.ProgramAdapter
import com.nordetor.ser.common.entities.SectionEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs.ProgramModel
import detail.adapter.VideosHeaderHolder
import io.didomi.sdk.mb_2
import io.didomi.sdk.models.InternalPurpose
import mivira.adapters.MiviRaSectionAdapter
            /**
             * Kind 1 opens the options of the clicked program through its adapter.
             */
            1 -> {
                (action2 as ProgramAdapter).onProgramOptionsClick(action3 as ProgramModel)
            }
            2 -> {
                mb_2.x0(action2 as mb_2, action3 as InternalPurpose, v)
            }
            3 -> {
                (action2 as MiviRaSectionAdapter).fragment?.openSection(action3 as SectionEntity)
            }
            /**
             * Kind 5 plays the audio; every kind not listed, 4 included, falls to show().
             */
            5 -> audioClick()
            else -> show()
    private fun audioClick() {
        val holder = action2 as AudioViewHolder
        val audio = action3 as DetailDomainEntity.AudioDomainEntity
        val adapter = holder.adapter
        // With no adapter or no audio holder the click does nothing; a holder of another type than
        // DetailAdapter.AudioHolder makes the cast throw.
        if (adapter != null) {
            val audioHolder = adapter.audioHolder
            if (audioHolder != null) {
                (audioHolder as DetailAdapter.AudioHolder).onAudioClick(audio)
            }
        }
    }

    private fun show() {
        val holder = action2 as VideosHeaderHolder
        val binding = action3 as SectionHeaderBinding
        // The "audios" tab is selected only when a tab listener is set; the title text and the
        // hidden more button are set either way.
        holder.contentTabListener?.selectTab("audios")
        val title = holder.itemView.context.resources.getString(2131952536)
        binding.titleText.text = title
        binding.moreButton.visibility = View.GONE
    }

