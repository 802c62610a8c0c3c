/*
 * Runs one of eight actions picked by the opcode, casting the untyped target and payload to the
 * types each branch needs. Several branches connect measurement code to its remote service. One
 * sends app-launch data, and another installs a newly connected client on the tracker under the
 * connector's lock. Others forward a URL, an event or an error to the payload. The default branch
 * wraps a binder as an overlay service client, links to its death, and then drains the runnables
 * that were queued while the connection was pending.
 */
package app.tasks2;

import android.content.Context;
import android.media.AudioManager;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.CS;
import com.google.android.gms.internal.ads.Kl;
import com.google.android.gms.internal.ads.Ln;
import com.google.android.gms.internal.ads.UP;
import com.google.android.gms.internal.ads.VP;
import com.google.android.gms.internal.ads.WP;
import com.google.android.gms.internal.ads.bu;
import com.google.android.gms.internal.ads.gh_2;
import com.google.android.gms.internal.ads.nQ;
import com.google.android.gms.internal.ads.ov;
import com.google.android.gms.internal.ads.qQ;
import com.google.android.gms.internal.ads.uH;
import com.google.android.gms.measurement.internal.zzn;

import java.util.Iterator;
import java.util.Objects;

import org.json.JSONObject;

public final class DispatchTask implements Runnable {
    public final int opcode;

    public final Object payload;

    public final Object target;

    /**
     * Takes (opcode, target, payload). The four-argument constructor takes payload before target.
     */
    public DispatchTask(int opcode, Object target, Object payload) {
        this.opcode = opcode;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.opcode) {
            case 0:
                // Opcode 0 checks that the engine has started and that it is on the right thread,
                // then prepares the engine. It checks appData.a with k_2.e before handing the data
                // to the engine.
                EngineHost engineHost = (EngineHost) this.target;
                engineHost.engine.checkStarted();
                MeasurementEngine engine = engineHost.engine;
                engine.zzl().checkThread();
                engine.prepareWork();
                zzn appData = (zzn) this.payload;
                com.google.android.gms.common.internal.k_2.e(appData.a);
                engine.handleAppData(appData);
                return;
            case 1:
                zzn launchData = (zzn) this.payload;
                ScreenTracker screenTracker = (ScreenTracker) this.target;
                RemoteServiceClient remoteServiceClient = screenTracker.service;
                if (remoteServiceClient == null) {
                    screenTracker.zzj().error.log("Discarding data. Failed to send app launch");
                    return;
                }
                try {
                    // If the send throws, the store update, the delivery and afterServiceCall are
                    // all skipped. The exception is only logged.
                    remoteServiceClient.sendAppLaunch(launchData);
                    ((AppServices) screenTracker.host).store().onAppLaunch();
                    screenTracker.deliver(remoteServiceClient, null, launchData);
                    screenTracker.afterServiceCall();
                    return;
                } catch (RemoteException e) {
                    screenTracker.zzj().error.logWith(e, "Failed to send app launch to the service");
                    return;
                }
            case 2:
                // Synchronizing on the connector keeps the pending flag and the service field
                // consistent with other code that locks it. The flag is cleared even when the
                // tracker is detached and the client is discarded.
                synchronized (((ServiceConnector) this.target)) {
                    ((ServiceConnector) this.target).connectionPending = false;
                    if (!((ServiceConnector) this.target).tracker.isDetached()) {
                        ((ServiceConnector) this.target).tracker.zzj().info.log("Connected to service");
                        ScreenTracker screenTracker2 = ((ServiceConnector) this.target).tracker;
                        RemoteServiceClient remoteServiceClient2 = (RemoteServiceClient) this.payload;
                        screenTracker2.checkThread();
                        // The client is assigned before afterServiceCall and onServiceConnected
                        // run, so both already see the connected service.
                        screenTracker2.service = remoteServiceClient2;
                        screenTracker2.afterServiceCall();
                        screenTracker2.onServiceConnected();
                    }
                }
                return;
            case 3:
                ((gh_2) this.payload).a.loadUrl((String) this.target);
                return;
            case 4:
                // Stores the AudioManager in the static Kl.a before running the callback.
                Kl.a = (AudioManager) ((Context) this.payload).getSystemService("audio");
                bu callback = (bu) this.target;
                callback.a();
                return;
            case 5:
                CS unusedFlag = ov.J;
                JSONObject jSONObject = (JSONObject) this.target;
                ((Ln) this.payload).p("onVideoEvent", jSONObject);
                return;
            case 6:
                uH listener = (uH) this.payload;
                // Passes the error from the target to the listener's nested handler.
                listener.e.e.c((zze) this.target);
                return;
            default:
                IBinder iBinder = (IBinder) this.target;
                int unusedVersion = VP.a;
                WP wp = null;
                // A local interface that implements WP is used as it is. Any other non-null binder
                // is wrapped in a UP proxy. A null binder leaves wp null.
                if (iBinder != null) {
                    IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.play.core.lmd.protocol.ILmdOverlayService");
                    if (queryLocalInterface instanceof WP) {
                        wp = (WP) queryLocalInterface;
                    } else {
                        wp = new UP(iBinder, "com.google.android.play.core.lmd.protocol.ILmdOverlayService");
                    }
                }
                nQ connection = (nQ) this.payload;
                qQ client = connection.a;
                // The client is stored before linkToDeath runs. Only RemoteException is caught,
                // and it is logged without stopping the queue drain below.
                client.j = wp;
                client.c.a("linkToDeath");
                try {
                    IInterface iInterface = client.j;
                    Objects.requireNonNull(iInterface);
                    iInterface.asBinder().linkToDeath(client.h, 0);
                } catch (RemoteException e) {
                    qQ failedClient = connection.a;
                    failedClient.c.d(e, "linkToDeath failed", new Object[0]);
                }
                qQ current = connection.a;
                // Clears f and then, while holding e, runs every queued runnable in order and
                // empties the list. Each one therefore runs once, and all of them run while the
                // lock is held.
                current.f = false;
                synchronized (current.e) {
                    Iterator it = current.e.iterator();
                    while (it.hasNext()) {
                        ((Runnable) it.next()).run();
                    }
                    current.e.clear();
                }
                return;
        }
    }

    /**
     * The flag is never read, and payload comes before target in this overload.
     */
    public DispatchTask(int opcode, Object payload, Object target, boolean flag) {
        this.opcode = opcode;
        this.payload = payload;
        this.target = target;
    }
}
