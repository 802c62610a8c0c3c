/*
 * Delays work on the main looper. schedule stamps scheduledAt and posts a MultiTaskRunnable to a
 * handler shared by all instances. That runnable hands off to the app's worker and calls runTask
 * only while scheduledAt is still non-zero.
 */
package app.tasks2;

import android.os.Handler;

public abstract class DelayedPost {

    public final AppContext appContext;
    public final MultiTaskRunnable postedRunnable;
    /**
     * Static, so every instance of every subclass posts to one handler; volatile for the unlocked
     * first check in getHandler.
     */
    public static volatile com.google.android.gms.internal.measurement.e0_2 sharedHandler;
    public volatile long scheduledAt;

    // Work run on the main-thread handler once the posted delay has passed.
    public abstract void runTask();


    public final void schedule(long delayMillis) {
        cancelPending();
        // A negative delay only cancels; any earlier post is always removed first.
        if (delayMillis >= 0) {
            this.scheduledAt = this.appContext.clock().now();
            if (!getHandler().postDelayed(this.postedRunnable, delayMillis)) {
                this.appContext.logger().error.logValue(Long.valueOf(delayMillis), "Failed to schedule delayed post. time");
            }
        }
    }

    public final void cancelPending() {
        // Zeroing the stamp also stops a run already handed to the worker, since MultiTaskRunnable
        // skips runTask when it reads zero.
        this.scheduledAt = 0;
        getHandler().removeCallbacks(this.postedRunnable);
    }

    public final Handler getHandler() {
        com.google.android.gms.internal.measurement.e0_2 handler;
        if (sharedHandler != null) {
            return sharedHandler;
        }
        // Double-checked creation under the class lock, so concurrent first calls build only one
        // handler.
        synchronized (DelayedPost.class) {
            if (sharedHandler == null) {
                sharedHandler = new com.google.android.gms.internal.measurement.e0_2(this.appContext.context().getMainLooper());
            }
            handler = sharedHandler;
        }
        return handler;
    }

    public DelayedPost(AppContext appContext) {
        com.google.android.gms.common.internal.k_2.i(appContext);
        this.appContext = appContext;
        this.postedRunnable = new MultiTaskRunnable(0, this, this.appContext);
    }
}
