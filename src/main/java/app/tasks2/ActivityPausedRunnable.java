/*
 * Records an activity pause. It logs the pause time and schedules a PausedRunnable on the
 * tracker's main-looper handler 2000 ms later. The runnable is kept in the holder's pending slot,
 * where ActivityResumedRunnable finds and removes it. When the session timer is enabled, it also
 * cancels the pending session timeout post.
 */
package app.tasks2;

import tracking.DelayedRunnableHolder;

public final class ActivityPausedRunnable implements Runnable {
    public final long timeMillis;
    public final ActivityTracker tracker;
    @Override
    public final void run() {
        ActivityTracker activityTracker = tracker;
        activityTracker.verifyThread();
        // The handler is built lazily here, so this call must come before the postDelayed below.
        activityTracker.initHandler();
        activityTracker.logger().verbose.logValue(Long.valueOf(timeMillis), "Activity paused, time");
        DelayedRunnableHolder delayedRunnable = activityTracker.delayedRunnable;
        ActivityTracker activityTracker2 = (ActivityTracker) delayedRunnable.tracker;
        ((AppServices) activityTracker2.host).clock.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        PausedRunnable pausedRunnable = new PausedRunnable(delayedRunnable, currentTimeMillis, timeMillis);
        delayedRunnable.pending = pausedRunnable;
        activityTracker2.handler.postDelayed(pausedRunnable, 2000L);
        if (((AppServices) activityTracker.host).config.isSessionTimerEnabled()) {
            activityTracker.timerState.timeoutPost.cancelPending();
        }
    }

    public ActivityPausedRunnable(ActivityTracker activityTracker, long timeMillis) {
        this.timeMillis = timeMillis;
        this.tracker = activityTracker;
    }
}
