/*
 * Performs one of several unrelated actions, picked by kind, on a single payload cast to the type
 * that kind expects. Kind 0 turns a cached referrer into a campaign event for the measurement
 * service. Other kinds notify ad components, tell ad listeners the app went to the background, or
 * fail an IPC client on disconnect. The default completes an RPC task with a timeout.
 */
package app.tasks2;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.internal.ads.Ac_2;
import com.google.android.gms.internal.ads.Ea_2;
import com.google.android.gms.internal.ads.Im;
import com.google.android.gms.internal.ads.Oq;
import com.google.android.gms.internal.ads.Pm;
import com.google.android.gms.internal.ads.RM;
import com.google.android.gms.internal.ads.W70;
import com.google.android.gms.internal.ads.aa_2;
import com.google.android.gms.internal.ads.ba;
import com.google.android.gms.internal.ads.cY;
import com.google.android.gms.internal.ads.cp;
import com.google.android.gms.internal.ads.jK;
import com.google.android.gms.internal.ads.ks;
import com.google.android.gms.internal.ads.l80;
import com.google.android.gms.internal.ads.lD;
import com.google.android.gms.internal.ads.pm;
import com.google.android.gms.internal.ads.qq;
import com.google.android.gms.internal.ads.sm;
import com.google.android.gms.internal.ads.wm;
import com.google.android.gms.internal.ads.xD;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;
import java.util.ArrayList;

import messaging.MessengerIpcClient;

public final class DispatchRunnable implements Runnable {

    /**
     * Chooses the switch branch; the payload must have the type that branch casts to, or run
     * throws ClassCastException.
     */
    public final int kind;
    public final Object payload;

    @Override
    public final void run() {
        switch (this.kind) {
            case 9: ((lD) this.payload).c(); break;

            case 8: ((jK) this.payload).d(); break;

            case 5:
                qq worker = (qq) this.payload;
                worker.getClass();
                Ea_2 task = new Ea_2(worker, 5);
                // The work is wrapped in an Ea_2 and run on worker.b, not on this thread.
                worker.b.execute(task);
                break;

            case 6:
                ks adState = (ks) this.payload;
                Ac_2.a(adState.c);
                // h is set only after the call on c returns, so it stays false if that call
                // throws.
                adState.h = true;
                break;

            case 2:
                aa_2 tracker = (aa_2) this.payload;
                // The check and reset of d run under the lock on c, so of two runs only one can
                // see d true and notify the listeners.
                synchronized (tracker.c) {
                    if (tracker.d.get() && tracker.e) {
                        tracker.d.set(false);
                        zzo.zzd("App went background");
                        // Each listener gets false inside its own try, so one that throws is
                        // logged and the rest are still called.
                        for (ba listener : (ArrayList<ba>) tracker.f) {
                            try {
                                listener.zza(false);
                            } catch (Exception e) {
                                zzo.zzg("", e);
                            }
                        }
                    } else {
                        // Logged whenever d is already false or e is false.
                        zzo.zzd("App is still foreground");
                    }
                }
                break;

            case 11: {
                l80 source = (l80) this.payload;
                source.getClass();
                String tag = xD.a;
                // Kinds 11, 1 and 10 each pass collector.j a fixed code and a newly built object;
                // kinds 11 and 1 reach the collector through b.a.s.
                W70 collector = source.b.a.s;
                collector.j(collector.n(), 1008, new cY(13));
                break;
            }

            case 4:
                wm player = ((Pm) this.payload).g;
                if (player != null) {
                    Im pendingUpdate = player.e;
                    pendingUpdate.b = false;
                    // Removing before re-posting leaves at most one copy of pendingUpdate queued,
                    // pushed back to 250 ms from now after b is cleared.
                    com.google.android.gms.ads.internal.util.zzs.zza.removeCallbacks(pendingUpdate);
                    com.google.android.gms.ads.internal.util.zzs.zza.postDelayed(pendingUpdate, 250L);
                    // Posted without delay on the same handler, so it runs ahead of the 250 ms
                    // update.
                    com.google.android.gms.ads.internal.util.zzs.zza.post(new sm(player));
                }
                break;

            case 3:
                wm adView = ((pm) this.payload).q;
                if (adView != null) {
                    adView.h();
                }
                break;

            case 7:
                ((RM) this.payload).a();
                break;

            case 1: {
                com.google.android.gms.internal.ads.J_2 listener = (com.google.android.gms.internal.ads.J_2) this.payload;
                listener.getClass();
                String tag = xD.a;
                W70 collector = listener.b.a.s;
                collector.j(collector.n(), 1015, new Oq(27));
                break;
            }

            case 12:
                ((com.google.android.gms.internal.ads.b_2) this.payload).b.h.getClass();
                break;

            case 13:
                ((MessengerIpcClient) this.payload).fail("Service disconnected");
                break;

            case 0:
                SessionGate gate = ((MeasurementService) this.payload).sessionGate;
                AppServices services = gate.services;
                TaskQueue queue = services.taskQueue;
                AppServices.requireStarted(queue);
                queue.verifyThread();
                // Nothing happens unless the gate is active; in both inner paths the cached
                // referrer is cleared and referrerTime is reset to 0.
                if (gate.isActive()) {
                    if (gate.isExpired()) {
                        AppServices.requireStore(services.store);
                        // The expired path drops the referrer before logging, so the event carries
                        // only placeholder source and medium, with _cc set to 1.
                        services.store.cachedReferrer.set(null);
                        Bundle bundle = new Bundle();
                        bundle.putString("source", "(not set)");
                        bundle.putString("medium", "(not set)");
                        bundle.putString("_cis", "intent");
                        bundle.putLong("_cc", 1);
                        MeasurementService measurementService = services.measurementService;
                        AppServices.requireService(measurementService);
                        measurementService.logEvent("auto", bundle, "_cmpx");
                    } else {
                        AppServices.requireStore(services.store);
                        String referrer = services.store.cachedReferrer.get();
                        // A null or empty referrer is only warned about; it is still cleared and
                        // the time reset after this block.
                        if (TextUtils.isEmpty(referrer)) {
                            AppLogger logger = services.logger;
                            AppServices.requireStarted(logger);
                            logger.warn.log("Cache still valid but referrer not found");
                        } else {
                            AppServices.requireStore(services.store);
                            // Referrer time rounded down to the previous full hour.
                            long timestamp = ((services.store.referrerTime.get() / 3600000) - 1) * 3600000;
                            Uri uri = Uri.parse(referrer);
                            Bundle bundle2 = new Bundle();
                            Pair pair = new Pair(uri.getPath(), bundle2);
                            // Every query parameter becomes a string extra; for a repeated key,
                            // getQueryParameter keeps the first value.
                            for (String key : uri.getQueryParameterNames()) {
                                bundle2.putString(key, uri.getQueryParameter(key));
                            }
                            ((Bundle) pair.second).putLong("_cc", timestamp);
                            MeasurementService measurementService2 = services.measurementService;
                            AppServices.requireService(measurementService2);
                            Object first = pair.first;
                            // A referrer whose Uri has no path is logged with origin "app".
                            String origin = first != null ? (String) first : "app";
                            measurementService2.logEvent(origin, (Bundle) pair.second, "_cmp");
                        }
                        AppServices.requireStore(services.store);
                        services.store.cachedReferrer.set(null);
                    }
                    AppServices.requireStore(services.store);
                    services.store.referrerTime.set(0L);
                }
                break;

            case 10: {
                W70 collector = (W70) this.payload;
                collector.j(collector.k(), 1028, new cp(26));
                collector.f.e();
                break;
            }

            // Reached by any kind outside 0 to 13.
            default:
                IOException timeout = new IOException("TIMEOUT");
                // trySetException returns false if the task already has a result, so the warning
                // is logged only when this timeout is what completes it.
                if (((TaskCompletionSource) this.payload).trySetException(timeout)) {
                    Log.w("Rpc", "No response");
                }
                break;
        }
    }

    public DispatchRunnable(int i, Object payload, Object extra) {
        this.kind = i;
        this.payload = payload;
    }

    public DispatchRunnable(Object payload, int i) {
        this.kind = i;
        this.payload = payload;
    }

    public DispatchRunnable(l80 source, String text, long start, long end) {
        this.kind = 11;
        this.payload = source;
    }
}
