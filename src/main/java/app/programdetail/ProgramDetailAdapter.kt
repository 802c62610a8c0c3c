/*
 * Holds a list section's views and also receives DetailAdapter's item callbacks, which it turns
 * into actions on host's fragment. Those actions are refreshing an item, opening its menu,
 * navigating to a program, or starting video or audio playback. Each action needs host and its
 * fragment; when either is null, the callback does nothing beyond the list redraw in
 * onItemTypeChanged. Playback builds its queues from the fragment's viewModel.updateState lists,
 * dropping entries of type "advertisement", and passes the tapped item's index in that queue.
 */
package app.programdetail

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import app.time.DateTexts
import base.BaseViewHolder
import com.nordetor.dorravo.entities.state.SERStateEntity
import com.nordetor.ser.R
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailAction
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramEntry
import com.nordetor.ser.presentation.screens.player.video.youtube.YoutubeActivity
import com.nordetor.ser.presentation.screens.player.video.youtube.YoutubeEntry
import app.binding.ListLayoutBinding
import detail.adapter.DetailAdapter
import programdetail.ProgramDetailAdapter as ProgramDetailHost
import player.video.VideoPlayerViewEntry
import java.io.Serializable
import java.util.Locale

class ProgramDetailAdapter(
    val binding: ListLayoutBinding,
    val ads: LinkedHashMap<*, *>,
    val playerStateLD: LiveData<SERStateEntity>,
    val startAudioDownload: (DetailDomainEntity.AudioDomainEntity) -> Unit,
    val cancelAudioDownload: (DetailDomainEntity.AudioDomainEntity) -> Unit
) : BaseViewHolder(binding.root), DetailAdapter.DetailListener {

    /**
     * Set from outside; until it is set, every fragment action here is skipped.
     */
    var host: ProgramDetailHost? = null

    var videos: List<DetailDomainEntity.VideoDomainEntity>? = null
    var podcasts: List<DetailDomainEntity.PodcastDomainEntity>? = null
    var lastPodcastAudios: List<DetailDomainEntity.AudioDomainEntity>? = null
    var completeHoursAudios: List<DetailDomainEntity.AudioDomainEntity>? = null

    var selectedIndex = -1


    override fun onItemSelected(item: DetailDomainEntity, position: Int) {
        host?.fragment?.refreshItem(item)
    }

    override fun onPodcastSelected(item: DetailDomainEntity.PodcastDomainEntity) {
        host?.fragment?.let { scope ->
            scope.viewModel.trackButtonClick("Click sección", item.name, true)
            // Navigation only happens while the current destination is historyFragment; elsewhere
            // the tap is only tracked.
            val currentDestination = scope.findNavController().currentDestination

            if (currentDestination?.id == R.id.historyFragment) {
                val navController = scope.findNavController()
                val program = ProgramEntry.Program(item.id)
                val bundle = Bundle()
                // The entry goes in as a Parcelable when ProgramEntry implements Parcelable, else
                // as a Serializable, under the "entryArg" key that
                // ProgramDetailFragmentArgs.fromBundle reads back.
                if (Parcelable::class.java.isAssignableFrom(ProgramEntry::class.java)) {
                    bundle.putParcelable("entryArg", program)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(ProgramEntry::class.java)) {
                        throw UnsupportedOperationException(
                            ProgramEntry::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    bundle.putSerializable("entryArg", program as Serializable)
                }
                navController.navigate(2131361911, bundle)
            }
        }
    }

    override fun onItemDetails(item: DetailDomainEntity) {
        host?.fragment?.showItemMenu(item)
    }

    /**
     * The whole list is redrawn first, but only when the recycler's adapter is a DetailAdapter,
     * and this happens even when host is null.
     */
    override fun onItemTypeChanged(item: DetailDomainEntity, position: Int, type: String) {
        val adapter = binding.recyclerView.adapter
        if (adapter is DetailAdapter) {
            adapter.notifyDataSetChanged()
        }
        host?.fragment?.let { fragment ->
            if (item is DetailDomainEntity.VideoDomainEntity) {
                // A non-empty youtubeUrl sends the video to YoutubeActivity, and the id passed
                // depends on whether youtubeSrc mentions "youtube" in any letter case.
                if (item.youtubeUrl.isNotEmpty()) {
                    if (item.youtubeSrc.lowercase(Locale.getDefault()).contains("youtube")) {
                        val videoId = item.youtubeSrc.substringAfter("=", item.youtubeSrc)
                        val youtubeUrl = YoutubeEntry(videoId, item.name)
                        YoutubeActivity.YoutubeLauncher.start(fragment.requireContext(), youtubeUrl)
                    } else {
                        val videoYoutube = YoutubeEntry(item.youtubeSrc, item.name)
                        YoutubeActivity.YoutubeLauncher.start(fragment.requireContext(), videoYoutube)
                    }
                } else {
                    // Plays the video in the in-app player, queued with the program's other playable videos
                    val viewModel = fragment.viewModel
                    val playableVideos = ArrayList<DetailDomainEntity.VideoDomainEntity>()
                    // Each non-advertisement video gets nameProgram set to its publication day or
                    // to "", and only videos with a non-empty url join the queue; these entities
                    // are changed in place.
                    val programVideos = viewModel.updateState.videos.filter { it.type != "advertisement" }
                    for (video in programVideos) {
                        if (video.videoPublicationDate.isNotEmpty()) {
                            video.nameProgram = DateTexts.publicationDay(video.videoPublicationDate)
                        } else {
                            video.nameProgram = ""
                        }
                        if (video.url.isNotEmpty()) {
                            playableVideos.add(video)
                        }
                    }
                    // When item is one of the listed videos, this replaces the date text the loop
                    // just gave it.
                    item.nameProgram = viewModel.programInfo.name
                    viewModel.trackButtonClick("Play video", item.name, true)
                    // Nothing plays for an empty url; indexOf gives -1 when item is not in
                    // playableVideos, and that -1 is passed on unchanged.
                    if (item.url.isNotEmpty()) {
                        viewModel.actionEvent.setValue(
                            ProgramDetailAction.PlayVideo(
                                VideoPlayerViewEntry(playableVideos.indexOf(item), viewModel.programInfo.image, playableVideos)
                            )
                        )
                    }
                }
            } else {
                // The type string picks the queue: "lastPodcast" and "completeHours" run the same
                // steps on different lists.
                if (type == "lastPodcast") {
                    val viewModel = fragment.viewModel
                    if (item is DetailDomainEntity.AudioDomainEntity) {
                        viewModel.trackButtonClick("Play audio", item.audioName, true)
                        val audios = viewModel.updateState.lastPodcastAudios.filter { it.type != "advertisement" }
                        val playerAudios = viewModel.audioMapper.toPlayerAudios(
                            viewModel.programTitle,
                            viewModel.programImage,
                            ArrayList(audios)
                        )
                        // Index in the filtered list: with audios [ad, A, B] and B tapped, the
                        // queue is [A, B] and index is 1; an item not in the list gives -1.
                        val index = ArrayList(audios).indexOf(item)
                        viewModel.playerManager.play(playerAudios, index)
                    }
                } else if (type == "completeHours") {
                    val viewModel = fragment.viewModel
                    if (item is DetailDomainEntity.AudioDomainEntity) {
                        viewModel.trackButtonClick("Play audio", item.audioName, true)
                        val audios = viewModel.updateState.completeHoursAudios.filter { it.type != "advertisement" }
                        val playerAudios = viewModel.audioMapper.toPlayerAudios(
                            viewModel.programTitle,
                            viewModel.programImage,
                            ArrayList(audios)
                        )
                        val index = ArrayList(audios).indexOf(item)
                        viewModel.playerManager.play(playerAudios, index)
                    }
                }
                // Runs for every non-video item after any playback starts, so for other type
                // strings the listener is only told the fragment closed.
                fragment.listener?.onClosed(fragment)
            }
        }
    }

    /**
     * Null when the recycler has no adapter or one of another type.
     */
    fun getAdapterOrNull(): DetailAdapter? {
        return binding.recyclerView.adapter as? DetailAdapter
    }
}
