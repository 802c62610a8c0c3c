package com.nordetor.ser.presentation.screens.offlineMode

import android.view.View
import com.nordetor.ser.databinding.FragmentOfflineModeBinding

/**
 * Observer body of the offline screen, picked by kind. Kind 2 receives the list of downloaded
 * audios (OfflineViewModel.uiData) and shows the "go to my downloads" button only while there is
 * at least one; target is the screen's binding, owner the fragment.
 */
class ResultDispatcher(
    private val kind: Int,
    private val target: Any?,
    private val owner: Any?
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            2 -> {
                val binding = target as FragmentOfflineModeBinding
                val downloads = value as List<*>?
                binding.button.visibility = if (downloads.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            else -> Unit
        }
    }
}
