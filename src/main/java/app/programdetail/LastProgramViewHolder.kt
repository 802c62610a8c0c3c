package app.programdetail

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.home.audio.ContentClickListener
import app.home.audio.SwitchClickListener
import app.news.AudioStateHandler
import app.search.ui.ClickDispatcher
import app.time.DateTexts
import app.time.DurationFormat
import base.BaseViewHolder
import com.nordetor.dorravo.entities.state.SERStateEntity
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.DownloadProgressEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import app.binding.DownloadProgressBinding

class LastProgramViewHolder(
    val binding: DownloadProgressBinding,
    val playerStateLD: LiveData<SERStateEntity>,
    val startAudioDownload: (DetailDomainEntity.LastProgramDomainEntity) -> Unit,
    val cancelAudioDownload: (DetailDomainEntity.LastProgramDomainEntity) -> Unit
) : BaseViewHolder(binding.root) {

    /**
     * The list adapter that owns this row; the row's clicks end in its LastProgramListener
     * methods (play, pause, item menu).
     */
    var adapter: LastProgramListener? = null

    private var progressLD: LiveData<DownloadProgressEntity>? = null
    private var progressObserver: Observer<DownloadProgressEntity>? = null
    private var stateObserver: Observer<SERStateEntity>? = null

    interface LastProgramListener {
        fun onPodcastClick(lastProgram: DetailDomainEntity.LastProgramDomainEntity)
        fun onDownloadClick(lastProgram: DetailDomainEntity.LastProgramDomainEntity)
        fun onCancelClick(lastProgram: DetailDomainEntity.LastProgramDomainEntity)
    }

    /**
     * Every call removes the previous bind's observers and registers new ones tied to the context's lifecycle, so the view updates come
     * from progressDownload and playerStateLD.
     */
    fun bindLastProgram(
        lastProgram: DetailDomainEntity.LastProgramDomainEntity
    ) {
        with(binding) {
            if (lastProgram.havePodcast) {
                titleText.text = itemView.context.getString(R.string.last_program_podcast)
            } else {
                titleText.text = itemView.context.getString(R.string.complete_last_program)
            }
            subtitleText.text = lastProgram.audioTitle
            // A missing or non-numeric length (seconds) falls back to "00:00 min".
            val time = lastProgram.audioLength?.toLongOrNull()?.let { DurationFormat.format(it * 1000L) + " min" } ?: "00:00 min"
            // Throws NullPointerException when the publication date is null.
            val date = DateTexts.publicationDay(lastProgram.audioPublicationDate!!)
            // Gives "<date>  ·  <time>", with two spaces on each side of the middle dot.
            durationText.text = "$date  \u00b7  $time"
            downloadProgress.setClickListeners(
                {
                    // Flips the download flag before handing the item to the start callback.
                    lastProgram.download = !lastProgram.download
                    startAudioDownload.invoke(lastProgram)
                },
                {
                    cancelAudioDownload.invoke(lastProgram)
                }
            )
            downloadProgress.setSize(itemView.context.getString(R.string.player_size_download, lastProgram.audioSize))
            progressObserver?.let { progressLD?.removeObserver(it) }
            stateObserver?.let { playerStateLD.removeObserver(it) }
            (itemView.context as? LifecycleOwner)?.let { owner ->
                lastProgram.progressDownload.observe(
                    owner,
                    Observer<DownloadProgressEntity> { progress ->
                        // The bar shows the progress; DOWNLOAD and CANCEL swap its icons.
                        downloadProgress.updateState(progress.progress, progress.status)
                    }.also { o -> progressObserver = o; progressLD = lastProgram.progressDownload }
                )
            }
            (itemView.context as LifecycleOwner).let {
                // Unlike the progress observer above, this cast throws if the context is not a
                // LifecycleOwner. Only this row's audio reacts: connecting shows the progress bar,
                // playing the pause icon, anything else the play icon.
                playerStateLD.observe(it, Observer<SERStateEntity>(AudioStateHandler(4, lastProgram, binding)).also { o -> stateObserver = o })
            }
            // Play (shown while this audio is not playing), pause (shown while it plays) and the
            // row itself (the item menu) go to the adapter's LastProgramListener.
            closeIcon.setOnClickListener(ContentClickListener(6, lastProgram, this@LastProgramViewHolder))
            shareIcon.setOnClickListener(ClickDispatcher(8, lastProgram, this@LastProgramViewHolder))
            rootView.setOnClickListener(SwitchClickListener(10, this@LastProgramViewHolder, lastProgram))
        }
    }
}
