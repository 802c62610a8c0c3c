/*
 * Forwards a switch toggle for one station's notification to the adapter's notification-pressed
 * callback. It passes the notification as a one-element list, the new checked state, the station's
 * name and a fixed label, and it does this for both on and off.
 */
package app.alerts;

import android.widget.CompoundButton;

import com.nordetor.ser.common.entities.notifications.StationNotificationEntity;

import kotlin.collections.CollectionsKt;

public final class StationAlertListener implements CompoundButton.OnCheckedChangeListener {
    public final StationAlertsAdapter presenter;
    public final StationNotificationEntity station;

    public StationAlertListener(StationAlertsAdapter stationAlertsAdapter, StationNotificationEntity stationNotificationEntity) {
        this.presenter = stationAlertsAdapter;
        this.station = stationNotificationEntity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The notification and station are read from the entity when the switch flips, not when
        // the listener is built.
        StationNotificationEntity stationNotificationEntity = this.station;
        this.presenter.getNotificationPressed().onNotificationPressed(CollectionsKt.listOf(stationNotificationEntity.getNotification()), isChecked, stationNotificationEntity.getStation().getName(), "Switch activar alerta");
    }
}
