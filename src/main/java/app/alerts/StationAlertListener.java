package app.alerts;

import android.widget.CompoundButton;

import com.google.android.gms.internal.measurement.P1_2;
import com.nordetor.ser.common.entities.notifications.StationNotificationEntity;

public final class StationAlertListener implements CompoundButton.OnCheckedChangeListener {
    public final StationAlertsAdapter presenter;
    public final StationNotificationEntity station;

    public StationAlertListener(StationAlertsAdapter stationAlertsAdapter, StationNotificationEntity stationNotificationEntity) {
        this.presenter = stationAlertsAdapter;
        this.station = stationNotificationEntity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        StationNotificationEntity stationNotificationEntity = this.station;
        // Same report as the alert switch, but the name comes from the station, so getStation()
        // must not return null here or this throws.
        this.presenter.notificationPressed.onAlertToggled(P1_2.s(stationNotificationEntity.getNotification()), Boolean.valueOf(isChecked), stationNotificationEntity.getStation().getName(), "Switch activar alerta");
    }
}
