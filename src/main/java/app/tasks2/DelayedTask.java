/*
 * Delays a call to onDelayedTask on the owning MeasurementService, run through the shared
 * MultiTaskRunnable after it hands off to the app's worker.
 */
package app.tasks2;

public final class DelayedTask extends DelayedPost {

    public final MeasurementService owner;

    @Override
    public final void runTask() {
        MeasurementService measurementService = this.owner;
        measurementService.onDelayedTask();
    }

    public DelayedTask(MeasurementService measurementService, AppContext appContext) {
        super(appContext);
        this.owner = measurementService;
    }
}
