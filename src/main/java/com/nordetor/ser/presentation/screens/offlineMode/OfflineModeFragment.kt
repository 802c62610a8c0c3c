/*
 * Shows the offline screen. It observes the view model's uiData through an ObserverAdapter and
 * gives its button a ClickListener. It also watches connectivity with a NetworkChangeReceiver
 * whose callback points back at this fragment. A new receiver is created and registered with the
 * host activity in every onResume and unregistered in onPause, so it listens only while the
 * fragment is resumed.
 */
package com.nordetor.ser.presentation.screens.offlineMode

import app.ui.actions.ClickListener
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.nordetor.ser.NetworkChangeReceiver
import com.nordetor.ser.databinding.FragmentOfflineModeBinding
import connection.ConnectionCallback
import diagnostics.Diagnostics
import offline.OfflineTransition
import offline.OfflineViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.presentation.register.BaseFragment

class OfflineModeFragment : BaseFragment<
        OfflineModeFragmentState,
        OfflineTransition,
        FragmentOfflineModeBinding
        >() {
    override val viewModel: OfflineViewModel by viewModel()


    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentOfflineModeBinding
        get() = FragmentOfflineModeBinding::inflate

    override fun initView() {
        binding?.apply {
            // The fragment's view is the lifecycle owner, so updates stop when this view is
            // destroyed.
            viewModel.uiData.observe(
                viewLifecycleOwner,
                ObserverAdapter(ResultDispatcher(2, this, this@OfflineModeFragment)),
            )

            button.setOnClickListener(
                ClickListener(this@OfflineModeFragment, 3)
            )
        }
        // The receiver is registered in onResume, which always follows: one receiver, one restart.
    }

    // Builds a fresh receiver on each call and replaces the previous reference. It is registered
    // with the activity as not exported.
    fun registerNetworkReceiver() {
        val networkFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        receiver = NetworkChangeReceiver()
        Diagnostics.getInstance().log("setReceiver offlineModeFragment")
        receiver.callback = ConnectionCallback(this, 1)
        ContextCompat.registerReceiver(
            requireActivity(),
            receiver,
            networkFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onTransition(transition: OfflineTransition) {
    }

    override fun renderState(state: OfflineModeFragmentState) {

    }

    override fun onPause() {
        super.onPause()
        // Unregisters from the same activity context that registerNetworkReceiver used. A matching
        // onResume has already run, so receiver is set by this point.
        requireActivity().unregisterReceiver(receiver)
    }

    override fun onResume() {
        super.onResume()
        registerNetworkReceiver()
    }

    // Assigned only in registerNetworkReceiver; reading it before the first onResume throws
    // UninitializedPropertyAccessException.
    lateinit var receiver: NetworkChangeReceiver

}
