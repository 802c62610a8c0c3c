/*
 * Declares the callbacks a hosting service forwards: job start and stop, and incoming intents.
 */
package app.tasks2;

import android.app.job.JobParameters;
import android.content.Intent;

public interface ServiceCallbacks {
    boolean onStopJob(int i);
    void onStartJob(JobParameters params);
    void handleIntent(Intent intent);
}
