package com.nordetor.ser.presentation.screens.home.seryo.myalerts

import android.view.LayoutInflater
import android.view.ViewGroup
import app.alerts.MyAlertsAdapter
import app.binding.MyAlertsLayoutBinding
import app.presentation.register.BaseFragment
import com.nordetor.ser.common.entities.notifications.NotificationEntity
import events.MyAlertsEvent
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The alerts list: common (original podcast) alerts, then the station, programme and section
 * groups, each switch on while the device holds its topic's tag.
 */
class MyAlertsFragment : BaseFragment<MyAlertsState, MyAlertsEvent, MyAlertsLayoutBinding>(), AlertPressListener {

    override val viewModel: MyAlertsViewModel by viewModel()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> MyAlertsLayoutBinding =
        MyAlertsLayoutBinding::inflate

    override fun initView() {
        // The switches read the device's tags from the view model's titles.
        binding?.alertsList?.adapter = MyAlertsAdapter(viewModel.alertsTitles, this)
    }

    override fun renderState(state: MyAlertsState) {
        when (state) {
            is MyAlertsState.MyAlerts -> (binding?.alertsList?.adapter as? MyAlertsAdapter)?.submitList(state.alerts)
        }
    }

    override fun onContent(transition: MyAlertsEvent) {}

    override fun onNotificationPressed(notifications: List<NotificationEntity>, isChecked: Boolean, name: String, label: String) =
        viewModel.onNotificationPressed(notifications, isChecked, name, label)
}
