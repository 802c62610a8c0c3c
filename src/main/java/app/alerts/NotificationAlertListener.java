package app.alerts;

import android.widget.CompoundButton;

import java.util.Collections;

import com.nordetor.ser.presentation.screens.home.seryo.myalerts.MyAlertsModel;

public final class NotificationAlertListener implements CompoundButton.OnCheckedChangeListener {
    public final MyAlertsAdapter presenter;
    public final MyAlertsModel.Common item;

    public NotificationAlertListener(MyAlertsAdapter presenter, MyAlertsModel.Common common) {
        this.presenter = presenter;
        this.item = common;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        MyAlertsModel.Common item = this.item;
        // Fires on every flip, on or off; the notification's name and the fixed label are sent
        // along with the checked state.
        this.presenter.getPressListener().onNotificationPressed(Collections.singletonList(item.getAlert()), isChecked, item.getAlert().getName(), "Switch activar alerta");
    }
}
