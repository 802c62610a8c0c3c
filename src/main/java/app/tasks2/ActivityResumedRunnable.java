/*
 * Handles an activity resume on the tracker's thread. It may restart the session timer from the
 * resume time, then removes the PausedRunnable that ActivityPausedRunnable left pending. It then
 * marks the app as no longer backgrounded and clears resumeGuard. When data collection is enabled,
 * it also records the resume with the session timer.
 */
package app.tasks2;

import core.ServiceOwner;
import tracking.DelayedRunnableHolder;

public final class ActivityResumedRunnable implements Runnable {
    public final long timeMillis;
    public final ActivityTracker tracker;
    @Override
    public final void run() {
        ActivityTracker activityTracker = this.tracker;
        activityTracker.verifyThread();
        activityTracker.initHandler();
        AppLogger logger = activityTracker.logger();
        long time = this.timeMillis;
        logger.verbose.logValue(time, "Activity resumed, time");
        AppServices appServices = (AppServices) activityTracker.host;
        GrillAlternativeFinishedViewHolder config = appServices.config;
        TimerState timerState = activityTracker.timerState;
        // With RESUME_TIMER on, the timer resets when the session timer is enabled or resumeGuard
        // is still true, and resumeGuard is set false below; with the flag off, the stored
        // backgrounded flag takes resumeGuard's place.
        if (config.isFlagOn(null, ConfigFlags.RESUME_TIMER)) {
            if (config.isSessionTimerEnabled() || activityTracker.resumeGuard) {
                timerState.tracker.verifyThread();
                timerState.timeoutPost.cancelPending();
                // Both marks take the event time passed to the constructor rather than reading the
                // clock.
                timerState.sessionStart = time;
                timerState.lastActive = time;
            }
        } else if (config.isSessionTimerEnabled() || activityTracker.store().backgrounded.get()) {
            timerState.tracker.verifyThread();
            timerState.timeoutPost.cancelPending();
            timerState.sessionStart = time;
            timerState.lastActive = time;
        }
        DelayedRunnableHolder delayedRunnable = activityTracker.delayedRunnable;
        ActivityTracker activityTracker2 = (ActivityTracker) delayedRunnable.tracker;
        activityTracker2.verifyThread();
        PausedRunnable pausedRunnable = (PausedRunnable) delayedRunnable.pending;
        if (pausedRunnable != null) {
            // Removing it cancels the pause work only if that work has not yet run, that is, when
            // the resume arrives within the 2000 ms delay.
            activityTracker2.handler.removeCallbacks(pausedRunnable);
        }
        activityTracker2.store().backgrounded.set(false);
        activityTracker2.verifyThread();
        activityTracker2.resumeGuard = false;
        SessionTimerImpl sessionTimerImpl = activityTracker.sessionTimer;
        ServiceOwner serviceOwner = sessionTimerImpl.owner;
        serviceOwner.verifyThread();
        if (((AppServices) serviceOwner.host).isDataCollectionEnabled()) {
            ((AppServices) serviceOwner.host).clock.getClass();
            // Unlike the timer fields above, the resume is recorded with the current wall-clock
            // time.
            sessionTimerImpl.recordResume(System.currentTimeMillis());
        }
    }

    public ActivityResumedRunnable(ActivityTracker activityTracker, long timeMillis) {
        this.timeMillis = timeMillis;
        this.tracker = activityTracker;
    }
}
