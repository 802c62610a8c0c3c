/*
 * Applies a new default data-collection setting to the measurement service's host. It logs when
 * the default was already set, or when the default disagrees with the effective status. Both paths
 * end by calling onDataCollectionChanged.
 */
package app.tasks2;

public final class DataCollectionRunnable implements Runnable {

    public final MeasurementService owner;

    public final boolean enabled;

    @Override
    public final void run() {
        MeasurementService measurementService = this.owner;
        boolean prevStatus = ((AppServices) measurementService.host).isDataCollectionEnabled();
        AppServices services = (AppServices) measurementService.host;
        // A null default counts as false, so setting false over an unset default is logged as
        // already set.
        boolean dataEnabled = services.dataCollectionDefault != null && services.dataCollectionDefault;
        ((AppServices) measurementService.host).dataCollectionDefault = enabled;
        if (dataEnabled == enabled) {
            AppLogger logger = ((AppServices) measurementService.host).logger;
            AppServices.requireStarted(logger);
            logger.verbose.logValue(enabled, "Default data collection state already set to");
        }
        // Example: prevStatus false, enabled true, and the effective status turns true, equal to
        // the new default, so the notice is skipped. If the status did not change, or changed to a
        // value other than the default, the notice logs enabled and prevStatus.
        if (((AppServices) measurementService.host).isDataCollectionEnabled() != prevStatus) {
            boolean curStatus = ((AppServices) measurementService.host).isDataCollectionEnabled();
            AppServices latest = (AppServices) measurementService.host;
            boolean actualStatus = latest.dataCollectionDefault != null && latest.dataCollectionDefault;
            if (curStatus == actualStatus) {
                measurementService.onDataCollectionChanged();
                return;
            }
        }
        AppLogger logger = ((AppServices) measurementService.host).logger;
        AppServices.requireStarted(logger);
        logger.notice.logValues(enabled, prevStatus, "Default data collection is different than actual status");
        measurementService.onDataCollectionChanged();
    }

    public DataCollectionRunnable(MeasurementService measurementService, boolean enabled) {
        this.enabled = enabled;
        this.owner = measurementService;
    }
}
