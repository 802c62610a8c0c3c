/*
 * Runs one of several actions on the fields first and second, picked by kind. Kind 1 queues newer
 * triggers on a MeasurementService. Kind 2 fills an AtomicReference with a config setting for a
 * waiting thread. Kind 0 hands app info to the screen tracker through runWhenConnected. The
 * remaining kinds forward to ad and media-metrics objects.
 */
package app.tasks2;

import android.media.metrics.PlaybackErrorEvent;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.util.zzg;
import com.google.android.gms.internal.ads.Bc_2;
import com.google.android.gms.internal.ads.Dp;
import com.google.android.gms.internal.ads.Dv;
import com.google.android.gms.internal.ads.Lc_2;
import com.google.android.gms.internal.ads.Mq;
import com.google.android.gms.internal.ads.UG;
import com.google.android.gms.internal.ads.WH;
import com.google.android.gms.internal.ads.Z70;
import com.google.android.gms.internal.ads.dm;
import com.google.android.gms.internal.ads.jK;
import com.google.android.gms.internal.ads.sv;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzmu;
import com.google.android.gms.measurement.internal.zzn;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class MeasurementTask implements Runnable {
    public final int kind;
    /**
     * Both are public and non-final; their expected types depend on kind, and run casts them
     * without checks.
     */
    public Object first, second;

    @Override
    public final void run() {
        switch (this.kind) {
            case 6:
                ((UG) this.first).d.c((zze) this.second);
                break;

            case 1:
                MeasurementService measurementService = (MeasurementService) this.first;
                measurementService.verifyThread();
                // Below API level 30 this kind returns without reading the triggers or flushing.
                if (Build.VERSION.SDK_INT >= 30) {
                    SparseArray timestamps = measurementService.store().triggerTimestamps();
                    Iterator it = ((List) this.second).iterator();
                    while (it.hasNext()) {
                        zzmu trigger = (zzmu) it.next();
                        // A trigger is queued when no timestamp is stored under its c or the
                        // stored one is less than its b. Example: stored 100 with b 150 queues it;
                        // stored 150 with b 150 does not.
                        if (!timestamps.contains(trigger.c) || ((Long) timestamps.get(trigger.c)).longValue() < trigger.b) {
                            measurementService.pendingTriggers().add(trigger);
                        }
                    }
                    // Flushes even when no trigger was added.
                    measurementService.flushTriggers();
                    break;
                } else {
                    return;
                }

            case 2:
                // The set happens inside the reference's monitor, and notify sits in finally, so a
                // thread waiting on that monitor is woken even if the lookup throws.
                synchronized ((AtomicReference) this.first) {
                    try {
                        AtomicReference reference = (AtomicReference) this.first;
                        AppServices services = (AppServices) ((MeasurementService) this.second).host;
                        reference.set(services.config.getSettingValue(services.identity().appId(), ConfigFlags.SETTING_SECONDARY));
                    } finally {
                        ((AtomicReference) this.first).notify();
                    }
                }
                break;

            case 3:
                // Wraps first and second in a ForwardingRunnable of kind 3 and runs it on the
                // executor dm.f.
                dm.f.execute(new ForwardingRunnable(3, (Dp) this.first, (Runnable) this.second, false));
                break;

            case 4:
                Dv tracker = (Dv) this.first;
                sv adState = tracker.d;
                View view = null;
                synchronized (adState) {
                    // The view is read under adState's lock; the calls below run outside it.
                    View attached = adState.o;
                    if (attached != null) {
                        view = attached;
                    }
                }
                if (view == null) {
                    return;
                }
                boolean hasContainer = ((ViewGroup) this.second) != null;
                int state = adState.q();
                zzg settings = tracker.a;
                WH adInfo = tracker.b;
                // A q() of 1 or 2 is reported as that digit, and 6 is reported as "2" then "1";
                // any other value, or no attached view, reports nothing.
                if (state == 2 || adState.q() == 1) {
                    String key = adInfo.g;
                    String status = String.valueOf(adState.q());
                    settings.zzr(key, status, hasContainer);
                    break;
                } else if (adState.q() == 6) {
                    settings.zzr(adInfo.g, "2", hasContainer);
                    settings.zzr(adInfo.g, "1", hasContainer);
                    break;
                } else {
                    return;
                }

            case 5:
                Bc_2 flag = Lc_2.P5;
                // Both the P5 flag and Mq.i.a must be true for first.a(second) to run; otherwise
                // nothing happens.
                if (((Boolean) zzbd.zzc().a(flag)).booleanValue() && Mq.i.a) {
                    ((jK) this.first).a((View) this.second);
                    break;
                } else {
                    break;
                }

            case 0:
                ScreenTracker screenTracker = ((AppMeasurementDynamiteService) this.second).a.screenTracker();
                screenTracker.verifyThread();
                screenTracker.checkEnabled();
                zzn appInfo = screenTracker.createAppInfo(false);
                // App info is built with false and passed, together with first, inside a
                // PendingServiceCall to runWhenConnected.
                screenTracker.runWhenConnected(new PendingServiceCall(screenTracker, appInfo, (com.google.android.gms.internal.measurement.i0_2) this.first));
                break;

            // Any kind outside 0 to 6 forwards second to reportPlaybackErrorEvent on first.d.
            default:
                PlaybackErrorEvent playbackErrorEvent = (PlaybackErrorEvent) this.second;
                ((Z70) this.first).d.reportPlaybackErrorEvent(playbackErrorEvent);
                break;
        }
    }

    public MeasurementTask() {
        // This constructor leaves first and second null, while kind 1 reads them as a
        // MeasurementService and a List of triggers.
        this.kind = 1;
    }

    public MeasurementTask(int i, Object target, Object argument, boolean flag) {
        this.kind = i;
        this.first = target;
        this.second = argument;
    }

    /**
     * The arguments come in the reverse order of the four-argument constructor, but still land as
     * first = target and second = argument.
     */
    public MeasurementTask(int i, Object argument, Object target) {
        this.kind = i;
        this.first = target;
        this.second = argument;
    }
}
