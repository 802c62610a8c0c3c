package app.alerts;

import android.widget.CompoundButton;

import com.google.android.gms.internal.measurement.P1_2;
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
        // along with the boxed checked state.
        this.presenter.pressListener.onAlertToggled(P1_2.s(item.notification), Boolean.valueOf(isChecked), item.notification.getName(), "Switch activar alerta");
    }
}
