/*
 * Runs one of twelve actions on the fields second and other, picked by kind. Kind 0 is the shared
 * runnable behind DelayedPost: posted on the main looper, it re-enqueues itself on the app's
 * worker and there calls runTask only if the post was not cancelled. Kinds 3 and 4 deliver the
 * current screen and a newly connected service to the screen tracker. The default kind finishes
 * binding an IPC client, and the rest forward to ad, metrics and content objects.
 */
package app.tasks2;

import android.content.Context;
import android.media.metrics.TrackChangeEvent;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.client.zzga;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.EB;
import com.google.android.gms.internal.ads.LI;
import com.google.android.gms.internal.ads.Lc_2;
import com.google.android.gms.internal.ads.Ln;
import com.google.android.gms.internal.ads.NI;
import com.google.android.gms.internal.ads.PL;
import com.google.android.gms.internal.ads.RM;
import com.google.android.gms.internal.ads.Vt;
import com.google.android.gms.internal.ads.Z70;
import com.google.android.gms.internal.ads.go;
import com.google.android.gms.internal.ads.ij_2;
import com.google.android.gms.internal.ads.zzbub;
import com.google.android.gms.measurement.internal.zzn;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicReference;

import callbacks.CallbackTask;
import concurrency.Threads;
import markup.Content;
import messaging.MessengerIpcClient;
import render.ContentSink;

public final class MultiTaskRunnable implements Runnable {

    public final int kind;
    public final Object second;
    public final Object other;


    /**
     * owner is stored in other and target in second; DelayedPost passes itself as owner and its
     * AppContext as target.
     */
    public MultiTaskRunnable(int i, Object owner, Object target) {
        this.kind = i;
        this.second = target;
        this.other = owner;
    }

    /**
     * Here target comes before owner in the parameters, yet both land in the same fields as in the
     * constructor above.
     */
    public MultiTaskRunnable(int i, Object target, Object owner, boolean flag) {
        this.kind = i;
        this.second = target;
        this.other = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 5:
                zzt.zzb();
                com.google.android.gms.ads.internal.overlay.zzn.zza(((zzbub) this.other).a, (AdOverlayInfoParcel) this.second, true, null);
                break;

            case 6:
                EB loader = (EB) this.second;
                loader.getClass();
                Ln webView = (Ln) this.other;
                webView.g0();
                go overlay = webView.zzh();
                zzga adConfig = loader.d.a;
                if (adConfig != null && overlay != null) {
                    overlay.V2(adConfig);
                }
                // When the A1 flag is on and webView is not attached to a window, onPause and then
                // f0 run after the overlay step.
                if (((Boolean) zzbd.zzc().a(Lc_2.A1)).booleanValue() && !webView.isAttachedToWindow()) {
                    webView.onPause();
                    webView.f0();
                    break;
                }
                break;

            case 7:
                Vt target = ((NI) this.second).f.c;
                LI listener = (LI) this.other;
                // listener is wrapped in an RM of kind 6 before being handed to l0.
                target.l0(new RM(listener, 6));
                break;

            case 8:
                PL result = PL.a((Context) this.second, "GLAS");
                ((TaskCompletionSource) this.other).setResult(result);
                break;

            case 10:
                // The whole builder is parsed at once, and the result goes to the sink with true.
                Content content = Content.PARSER.parse(((StringBuilder) this.second).toString());
                ContentSink sink = (ContentSink) this.other;
                sink.accept(content, true);
                break;

            // Any kind outside 0 to 10 lands here, expecting second to be the MessengerIpcClient
            // and other the IBinder.
            default:
                MessengerIpcClient client = (MessengerIpcClient) this.second;
                IBinder binder = (IBinder) this.other;
                // Everything runs under the client's lock; state becomes 2 only once the messenger
                // is built, and a RemoteException fails the client and returns before that.
                synchronized (client) {
                    if (binder == null) {
                        client.fail("Null service connection");
                    } else {
                        try {
                            client.messenger = new ij_2(binder);
                        } catch (RemoteException e) {
                            client.fail(e.getMessage());
                            return;
                        }
                        client.state = 2;
                        // The follow-up CallbackTask of kind 4 goes to the owner's executor, not
                        // this thread.
                        client.owner.executor.execute(new CallbackTask(client, 4));
                    }
                }
                break;

            case 4:
                synchronized ((ServiceConnector) this.other) {
                    ((ServiceConnector) this.other).connecting = false;
                    if (!((ServiceConnector) this.other).tracker.isClosed()) {
                        ((ServiceConnector) this.other).tracker.logger().debug.log("Connected to remote service");
                        ScreenTracker screenTracker = ((ServiceConnector) this.other).tracker;
                        RemoteServiceClient service = (RemoteServiceClient) this.second;
                        screenTracker.verifyThread();
                        com.google.android.gms.common.internal.k_2.i(service);
                        // The service is stored, and the idle timer reset, before flushQueue runs.
                        screenTracker.service = service;
                        screenTracker.resetIdleTimer();
                        screenTracker.flushQueue();
                    }
                }
                break;

            case 9:
                TrackChangeEvent trackChangeEvent = (TrackChangeEvent) this.other;
                ((Z70) this.second).d.reportTrackChangeEvent(trackChangeEvent);
                break;

            case 1:
                MeasurementBinder measurementBinder = (MeasurementBinder) this.other;
                measurementBinder.engine.prepare();
                // prepare runs before process for the given zzn.
                measurementBinder.engine.process((zzn) this.second);
                break;

            case 2:
                // Same handshake as MeasurementTask kind 2, but reading SETTING_PRIMARY through
                // getSetting; notify in finally wakes a waiter even on failure.
                synchronized ((AtomicReference) this.second) {
                    try {
                        AtomicReference reference = (AtomicReference) this.second;
                        AppServices services = (AppServices) ((MeasurementService) this.other).host;
                        reference.set(services.config.getSetting(services.identity().appId(), ConfigFlags.SETTING_PRIMARY));
                    } finally {
                        ((AtomicReference) this.second).notify();
                    }
                }
                break;

            case 0:
                ((AppContext) this.second).checkReady();
                // The first run comes from the main-looper handler and only re-enqueues this
                // runnable on the worker, so runTask runs only in a pass off the main thread.
                if (Threads.isMainThread()) {
                    ((AppContext) this.second).worker().enqueue(this);
                } else {
                    // Reading and then zeroing scheduledAt means a cancelPending between the two
                    // passes, or a repeated delivery, skips runTask.
                    boolean pending = ((DelayedPost) this.other).scheduledAt != 0L;
                    ((DelayedPost) this.other).scheduledAt = 0L;
                    if (pending) {
                        ((DelayedPost) this.other).runTask();
                    }
                }
                break;

            case 3:
                ScreenTracker tracker = (ScreenTracker) this.other;
                RemoteServiceClient remoteServiceClient = tracker.service;
                // With no connected service, the screen is dropped with only an error log.
                if (remoteServiceClient == null) {
                    tracker.logger().error.log("Failed to send current screen to service");
                    return;
                }
                try {
                    Object event = this.second;
                    // A null event sends id 0 with null name and class, still with the package
                    // name.
                    if (event == null) {
                        remoteServiceClient.setCurrentScreen(0L, null, null, ((AppServices) tracker.host).context.getPackageName());
                    } else {
                        ScreenEvent screenEvent = (ScreenEvent) event;
                        remoteServiceClient.setCurrentScreen(screenEvent.id, screenEvent.name, screenEvent.className, ((AppServices) tracker.host).context.getPackageName());
                    }
                    // The idle timer is reset only after a successful send.
                    tracker.resetIdleTimer();
                    return;
                } catch (RemoteException e) {
                    tracker.logger().error.logValue(e, "Failed to send current screen to the service");
                    return;
                }
        }
    }
}
