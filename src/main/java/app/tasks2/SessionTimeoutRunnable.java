/*
 * Stores a new session timeout duration in the measurement service's store and logs it at debug
 * level. A later run with another value overwrites it.
 */
package app.tasks2;

public final class SessionTimeoutRunnable implements Runnable {

    public final MeasurementService tracker;
    public final long timeoutMillis;

    @Override
    public final void run() {
        MeasurementService measurementService = this.tracker;
        measurementService.store().sessionTimeout.set(this.timeoutMillis);
        measurementService.logger().debug.logValue(Long.valueOf(this.timeoutMillis), "Session timeout duration set");
    }

    public SessionTimeoutRunnable(MeasurementService measurementService, long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        this.tracker = measurementService;
    }
}
