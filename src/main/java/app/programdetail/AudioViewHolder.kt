package app.programdetail

import androidx.lifecycle.MutableLiveData
import base.BaseViewHolder
import com.nordetor.ser.domain.entities.DetailDomainEntity
import app.binding.DownloadCardBinding
import detail.adapter.DetailAdapter

/**
 * Holds the download card binding and the callbacks that start or cancel one audio's download.
 */
class AudioViewHolder(
    val binding: DownloadCardBinding,
    val playerStateLD: MutableLiveData<Any?>,
    val startAudioDownload: (DetailDomainEntity.AudioDomainEntity) -> Unit,
    val cancelAudioDownload: (DetailDomainEntity.AudioDomainEntity) -> Unit
) : BaseViewHolder(binding.root) {

    var adapter: DetailAdapter? = null
    /** The dispatchers' name for [adapter]. */
    val listAdapter get() = adapter

    /** Removes the progress observer of the item this holder was last bound to. */
    var unbindProgress: (() -> Unit)? = null

    /** The row's cancel tap (SwitchInvokable kind 10): the download stops. */
    fun onDownload(audio: DetailDomainEntity.AudioDomainEntity) = cancelAudioDownload(audio)

}
