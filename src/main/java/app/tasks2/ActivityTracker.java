/*
 * Holds the state shared by the activity pause and resume runnables: a resume guard, the session
 * timer, the timeout state, the delayed-pause holder and a main-looper handler built on first use.
 */
package app.tasks2;

import android.os.Looper;

import tracking.DelayedRunnableHolder;

public final class ActivityTracker extends TrackedComponent {
    /**
     * Starts true and is set false by ActivityResumedRunnable on each resume.
     */
    public boolean resumeGuard = true;
    public final SessionTimerImpl sessionTimer = new SessionTimerImpl(this);
    public final TimerState timerState = new TimerState(this);
    public final DelayedRunnableHolder delayedRunnable = new DelayedRunnableHolder(this);
    public com.google.android.gms.internal.measurement.e0_2 handler;

    public final void initHandler() {
        verifyThread();
        // The null check builds the handler once; later calls reuse it.
        if (this.handler == null) {
            this.handler = new com.google.android.gms.internal.measurement.e0_2(Looper.getMainLooper());
        }
    }

    public ActivityTracker(AppServices appServices) {
        super(appServices);
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }
}
