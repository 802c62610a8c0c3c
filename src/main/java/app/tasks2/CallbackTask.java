/*
 * Runs one of nineteen unrelated callbacks, chosen by the integer kind given at construction, when
 * the task is executed. Every case casts the untyped target and payload fields to the types that
 * branch expects. Values 0 through 18 each have their own case, and any other value falls to the
 * default branch. The general constructors store the fields as given. The specialised constructors
 * fix the kind and check their arguments before storing them. A task holds no state beyond its
 * three final fields, so running it again repeats the same action.
 */
package app.tasks2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.CK;
import com.google.android.gms.internal.ads.G30;
import com.google.android.gms.internal.ads.G50;
import com.google.android.gms.internal.ads.Gm;
import com.google.android.gms.internal.ads.J80;
import com.google.android.gms.internal.ads.Lc_2;
import com.google.android.gms.internal.ads.Oc_2;
import com.google.android.gms.internal.ads.P50;
import com.google.android.gms.internal.ads.Uj;
import com.google.android.gms.internal.ads.Ut;
import com.google.android.gms.internal.ads.W70;
import com.google.android.gms.internal.ads.Wr;
import com.google.android.gms.internal.ads.Yx;
import com.google.android.gms.internal.ads.Zz;
import com.google.android.gms.internal.ads.a20;
import com.google.android.gms.internal.ads.g30;
import com.google.android.gms.internal.ads.gK;
import com.google.android.gms.internal.ads.h30;
import com.google.android.gms.internal.ads.hd_2;
import com.google.android.gms.internal.ads.hl;
import com.google.android.gms.internal.ads.i30;
import com.google.android.gms.internal.ads.kA;
import com.google.android.gms.internal.ads.kz;
import com.google.android.gms.internal.ads.l80;
import com.google.android.gms.internal.ads.lq;
import com.google.android.gms.internal.ads.m5_2;
import com.google.android.gms.internal.ads.m80;
import com.google.android.gms.internal.ads.oK;
import com.google.android.gms.internal.ads.qK;
import com.google.android.gms.internal.ads.sr;
import com.google.android.gms.internal.ads.sy;
import com.google.android.gms.internal.ads.xD;
import com.google.android.gms.internal.ads.xn;
import com.google.android.gms.internal.ads.z5_2;
import com.google.android.gms.measurement.internal.zzn;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.nordetor.ser.presentation.components.topMessageComponent.CustomMessageTop;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.Timer;

import app.auth.TokenRefresher;
import app.browser.AdapterHolder;
import app.browser.BrowserClient;
import app.components.Component;
import app.data.ItemData;
import app.dispatch.RequestHelper;
import app.firebase.FirebaseAppHolder;
import app.io.StreamUtils;
import app.target.MapUtils;
import app.target.TargetContext;
import app.target.TargetRegistry;
import app.target.TargetRule;
import app.view.ItemView;

public final class CallbackTask implements Runnable {
    /**
     * Selects the branch in run. Nothing checks it against the types of target and payload, so a
     * mismatch shows up only as a ClassCastException when run executes.
     */
    public final int kind;

    public final Object payload;

    public final Object target;

    /**
     * The arguments come in the order (kind, target, payload). The four-argument constructor takes
     * payload before target, so callers must match the order of the overload they use.
     */
    public CallbackTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Case 0 stores a proposed consent setting only when its source outranks the
                // source of the setting already saved. Otherwise it just logs a warning.
                Component measurementService = (MeasurementService) this.target;
                SessionPrefs prefs = measurementService.prefs();
                prefs.checkThread();
                prefs.checkThread();
                // Reads the saved value under the same key that is written below, and passes null
                // to parse when nothing has been saved yet.
                ManagePodcastRef stored = ManagePodcastRef.parse(prefs.preferences().getString("dma_consent_settings", null));
                ManagePodcastRef managePodcastRef = (ManagePodcastRef) this.payload;
                // The source of the proposed setting is compared with the source of the saved
                // setting. A proposal that does not outrank the saved one leaves the preferences
                // untouched.
                if (Precedence.outranks(managePodcastRef.source, stored.source)) {
                    SharedPreferences.Editor edit = prefs.preferences().edit();
                    edit.putString("dma_consent_settings", managePodcastRef.value);
                    // apply commits the edit in the background, so the consent is passed on to the
                    // tracker without waiting for the disk write.
                    edit.apply();
                    measurementService.zzj().info.logWith(managePodcastRef, "Setting DMA consent. consent");
                    AppServices appServices = ((AppServices) measurementService.host);
                    // With the feature flag off, the code skips the version check and the queue
                    // and goes straight to sendConsent(false).
                    if (appServices.config.isEnabled(null, FeatureFlags.DMA_CONSENT)) {
                        ScreenTracker tracker = appServices.screenTracker();
                        tracker.checkThread();
                        tracker.checkInitialized();
                        // The consent is sent directly when the tracker uses the service and the
                        // reported service version is below 241200. Otherwise a ConsentTask bound
                        // to the tracker is queued.
                        if (tracker.usesService() && tracker.environment().serviceVersion() < 241200) {
                            appServices.screenTracker().sendConsent(false);
                            return;
                        }
                        ScreenTracker queuedTracker = appServices.screenTracker();
                        queuedTracker.checkThread();
                        queuedTracker.checkInitialized();
                        ConsentTask consentTask = new ConsentTask();
                        consentTask.tracker = queuedTracker;
                        queuedTracker.enqueue(consentTask);
                        return;
                    }
                    appServices.screenTracker().sendConsent(false);
                    return;
                }
                measurementService.zzj().warning.logWith(Integer.valueOf(managePodcastRef.source), "Lower precedence consent source ignored, proposed source");
                return;
            case 1:
                // Case 1 sends the measurementEnabled data to the remote client. If no client is
                // connected, the data is logged as a failure and dropped.
                zzn appData = (zzn) this.payload;
                ScreenTracker screenTracker = (ScreenTracker) this.target;
                RemoteServiceClient remoteServiceClient = screenTracker.service;
                if (remoteServiceClient == null) {
                    screenTracker.zzj().error.log("Failed to send measurementEnabled to service");
                    return;
                }
                try {
                    remoteServiceClient.sendMeasurementEnabled(appData);
                    // Runs only after a successful send. A RemoteException skips it and is only
                    // logged.
                    screenTracker.afterServiceCall();
                    return;
                } catch (RemoteException e) {
                    screenTracker.zzj().error.logWith(e, "Failed to send measurementEnabled to the service");
                    return;
                }
            case 2:
                // Case 2 adds the target runnable to the engine's pending list, creating the list
                // on first use, and then runs the pending tasks right away.
                MeasurementEngine engine = (MeasurementEngine) this.payload;
                engine.checkStarted();
                engine.zzl().checkThread();
                if (engine.pendingTasks == null) {
                    engine.pendingTasks = new ArrayList();
                }
                engine.pendingTasks.add((Runnable) this.target);
                engine.runPendingTasks();
                return;
            case 3:
                // Case 3 tests each registered rule against the target map, the payload map and a
                // snapshot of the target context, and triggers every rule that matches. A null or
                // empty rule list does nothing.
                ArrayList arrayList = TargetRegistry.getInstance().rules;
                if (arrayList != null && arrayList.size() > 0) {
                    HashMap hashMap = new HashMap(TargetContext.snapshot());
                    HashMap payloadMap = MapUtils.copyOf((HashMap) this.payload);
                    HashMap targetMap = MapUtils.copyOf((HashMap) this.target);
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        TargetRule rule = (TargetRule) it.next();
                        if (rule.matches(targetMap, payloadMap, hashMap)) {
                            rule.trigger();
                        }
                    }
                    return;
                }
                return;
            case 4:
                int unusedState = CustomMessageTop.DEFAULT_STATE;
                ((CustomMessageTop) this.payload).hideView((View) this.target, 500L);
                return;
            case 5:
                // Case 5 looks up the FirebaseAuth instance for the app named by the payload. It
                // starts a forced token refresh only when auth.f is non-null. Failures are
                // reported to a RequestHelper built around this task.
                FirebaseAuth auth = FirebaseAuth.getInstance(FirebaseAppHolder.forName((String) this.payload));
                if (auth.f != null) {
                    Task refreshTask = auth.b(true);
                    TokenRefresher.LOG.debug("Token refreshing started");
                    refreshTask.addOnFailureListener(new RequestHelper(this));
                    return;
                }
                return;
            case 6:
                try {
                    ((m5_2) this.target).b.put((z5_2) this.payload);
                    return;
                } catch (InterruptedException e) {
                    // On interruption the thread's interrupt flag is set again instead of being
                    // lost, so code further up can still see it.
                    Thread.currentThread().interrupt();
                    return;
                }
            case 7:
                hl holder = (hl) this.payload;
                Bitmap bitmap = (Bitmap) this.target;
                g30 emptyBytes = i30.b;
                h30 output = new h30();
                // Encodes the bitmap as PNG into the output buffer. PNG is lossless, so the
                // quality argument of 0 does not reduce the image.
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, output);
                // The image message is built, and attached to the holder's shared builder, while
                // holding holder.h. This keeps the update from interleaving with other code that
                // locks the same object.
                synchronized (holder.h) {
                    G30 builder = holder.a;
                    G30 imageBuilder = G50.F();
                    i30 bytes = output.a();
                    imageBuilder.k();
                    ((G50) imageBuilder.b).H(bytes);
                    imageBuilder.k();
                    ((G50) imageBuilder.b).G("image/png");
                    imageBuilder.k();
                    ((G50) imageBuilder.b).I(2);
                    G50 image = (G50) imageBuilder.m();
                    builder.k();
                    ((P50) builder.b).P(image);
                }
                return;
            case 8:
                int unusedValue = xn.w;
                HashMap hashMap2 = (HashMap) this.target;
                ((Gm) this.payload).f("onGcacheInfoEvent", hashMap2);
                return;
            case 9:
                lq reporter = (lq) this.payload;
                // The flag chooses between the reporter from Uj.c with the unsampled event name
                // and the one from Uj.a with the sampled name. Both receive the failure taken from
                // the target.
                boolean booleanValue = ((Boolean) zzbd.zzc().a(Lc_2.pb)).booleanValue();
                Context context = reporter.a;
                Throwable failure = (Throwable) this.target;
                if (booleanValue) {
                    Uj.c(context).h("AttributionReporting.getUpdatedUrlAndRegisterSource", failure);
                    return;
                } else {
                    Uj.a(context).h("AttributionReportingSampled.getUpdatedUrlAndRegisterSource", failure);
                    return;
                }
            case 10:
                Ut ut = (Ut) this.payload;
                Object obj = this.target;
                try {
                    // Case 10 notifies the listener with the target object. Any Throwable it
                    // raises is logged twice and not rethrown, so one failing listener cannot
                    // escape run.
                    ut.zza_6(obj);
                    return;
                } catch (Throwable e) {
                    zzt.zzh().e("EventEmitter.notify", e);
                    zze.zzb("Event emitter exception.", e);
                    return;
                }
            case 11:
                Yx yx = ((kz) this.payload).b;
                hd_2 tabsConnection = zzt.zzn();
                Context context2 = (Context) this.target;
                // getAndSet(true) lets only the first run on this connection get past this point.
                // A later run returns at once, even if the first one did not bind.
                if (tabsConnection.b.getAndSet(true)) {
                    return;
                }
                tabsConnection.c = context2;
                tabsConnection.d = yx;
                // Binding is attempted only when f is still null and a browser package is found
                // that is not this app's own package.
                if (tabsConnection.f == null) {
                    String packageName = BrowserClient.findPackage(context2, null);
                    if (packageName != null && !packageName.equals(context2.getPackageName())) {
                        BrowserClient.bind(context2, packageName, tabsConnection);
                        return;
                    }
                    return;
                }
                return;
            case 12:
                // Case 12 works out a network code from the active connection. On API 31 and
                // above, a code of 5 goes through a telephony callback instead of being reported
                // directly.
                kA checkNetworkState = ((Zz) this.payload).a;
                Context context3 = (Context) this.target;
                ConnectivityManager connectivityManager = (ConnectivityManager) context3.getSystemService("connectivity");
                // Derives a network type code from the active connection
                int networkType = 0;
                NetworkInfo activeNetworkInfo = null;
                // Tells a failed read, where the code stays 0, apart from a read that found no
                // connected network, which gives 1.
                boolean infoRead = false;
                if (connectivityManager != null) {
                    try {
                        activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                        infoRead = true;
                    } catch (SecurityException ignored) {
                        // without permission the type stays 0
                    }
                }
                if (infoRead) {
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                        networkType = 1;
                    } else {
                        int type = activeNetworkInfo.getType();
                        // Connection types 0, 4 and 5 are classified by subtype. For example,
                        // subtype 13 gives 5 and subtypes 1 or 2 give 3. Subtype 20 gives 9 only
                        // on API 29 and above and stays 0 below that. Unlisted subtypes give 6.
                        if (type == 0 || type == 4 || type == 5) {
                            switch (activeNetworkInfo.getSubtype()) {
                                case 1:
                                case 2:
                                    networkType = 3;
                                    break;
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                case 10:
                                case 11:
                                case 12:
                                case 14:
                                case 15:
                                case 17:
                                    networkType = 4;
                                    break;
                                case 13:
                                    networkType = 5;
                                    break;
                                case 18:
                                    networkType = 2;
                                    break;
                                case 20:
                                    if (Build.VERSION.SDK_INT >= 29) {
                                        networkType = 9;
                                    }
                                    break;
                                default:
                                    networkType = 6;
                                    break;
                            }
                        } else if (type == 1) {
                            networkType = 2;
                        } else if (type == 6) {
                            networkType = 5;
                        } else if (type == 9) {
                            networkType = 7;
                        } else {
                            networkType = 8;
                        }
                    }
                }
                // Below API 31, or for any code other than 5, the code is reported straight away.
                // For example, type 0 with subtype 13 on API 31 and above reaches the telephony
                // branch.
                if (Build.VERSION.SDK_INT < 31 || networkType != 5) {
                    checkNetworkState.c(networkType);
                    return;
                }
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) context3.getSystemService("phone");
                    Objects.requireNonNull(telephonyManager);
                    sy syVar = new sy(checkNetworkState);
                    // Registers the callback on the executor held in checkNetworkState.a and
                    // unregisters it immediately afterwards. Any RuntimeException, including the
                    // one from requireNonNull when there is no telephony service, falls back to
                    // reporting 5.
                    telephonyManager.registerTelephonyCallback(checkNetworkState.a, syVar);
                    telephonyManager.unregisterTelephonyCallback(syVar);
                    return;
                } catch (RuntimeException e) {
                    checkNetworkState.c(5);
                    return;
                }
            case 13:
                qK manager = (qK) this.payload;
                // Case 13 calls b() on every value in the manager's map, then schedules an oK task
                // to run once after 1000 ms. The Timer is passed to that task along with the
                // manager and target.
                Iterator it2 = manager.d.values().iterator();
                while (it2.hasNext()) {
                    ((gK) it2.next()).b();
                }
                Timer timer = new Timer();
                timer.schedule(new oK(manager, (Wr) this.target, timer), 1000L);
                return;
            case 14:
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) this.target;
                InputStream inputStream = (InputStream) this.payload;
                try {
                    // Case 14 copies the input stream into the descriptor. The auto-close stream
                    // closes the descriptor when the try block exits, and IOException is caught
                    // and dropped.
                    try (OutputStream fileOutputStream = new ParcelFileDescriptor.AutoCloseOutputStream(parcelFileDescriptor)) {
                        StreamUtils.copy(inputStream, fileOutputStream, false);
                    }
                    return;
                } catch (IOException e) {
                    return;
                } finally {
                    // Closes the input stream whether the copy succeeded or failed, ignoring any
                    // close error.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            case 15:
                // Case 15 passes the WebView and string to the static CK.b. The CK given to the
                // constructor is only null-checked and never stored.
                CK.b((WebView) this.payload, (String) this.target);
                return;
            case 16:
                l80 renderer = (l80) this.payload;
                a20 lock = (a20) this.target;
                // The empty block waits until no other thread holds the lock and then releases it
                // at once. This orders everything after it behind any critical section already
                // running on that object.
                synchronized (lock) {
                }
                String unusedTag = xD.a;
                W70 events = renderer.b.a.s;
                // Case 16 records event 1013 on the renderer's event dispatcher.
                events.j(events.m(events.d.e), 1013, new sr(27));
                return;
            case 17:
                m80 frame = (m80) this.target;
                l80 renderer2 = ((J80) this.payload).a.b1;
                Handler handler = renderer2.a;
                // Case 17 posts the frame to the renderer's handler. When the handler is null, the
                // frame is dropped without notice.
                if (handler != null) {
                    handler.post(new Oc_2(renderer2, frame));
                    return;
                }
                return;
            case 18:
                ItemData itemData = (ItemData) this.payload;
                // Case 18 binds the item data to the target view.
                ItemView.bind((ItemView) this.target, itemData);
                return;
            default:
                ((AdapterHolder) this.target).delegate.deliver((Bundle) this.payload);
                return;
        }
    }

    /**
     * The flag is accepted but never read. Unlike the three-argument constructor, this one takes
     * payload before target.
     */
    public CallbackTask(int kind, Object payload, Object target, boolean flag) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Fixes kind 5. The app name is passed to k_2.e before it is stored as the payload that case 5
     * reads.
     */
    public CallbackTask(TokenRefresher refresher, String appName) {
        this.kind = 5;
        this.target = refresher;
        com.google.android.gms.common.internal.k_2.e(appName);
        this.payload = appName;
    }

    /**
     * Fixes kind 6. A null queue fails here at construction rather than later inside run.
     */
    public CallbackTask(m5_2 queue, z5_2 request) {
        this.kind = 6;
        this.payload = request;
        Objects.requireNonNull(queue);
        this.target = queue;
    }

    /**
     * Fixes kind 15. The view and string are stored for case 15, and ck is checked for null but
     * not kept.
     */
    public CallbackTask(CK ck, WebView view, String str) {
        this.kind = 15;
        this.payload = view;
        this.target = str;
        Objects.requireNonNull(ck);
    }
}
