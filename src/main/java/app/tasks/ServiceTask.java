/*
 * Runs one of ten deferred operations on a single target object; the kind is chosen when the task
 * is built and applied when run executes on the current thread. The branches cover ad and UI
 * helpers, creating a globals table, rebuilding an activity menu, one-time notification delegation
 * setup, recording first-draw app start metrics, and a player event. The default branch sends
 * queued metrics over HTTP. Unlike the sibling tasks, the constructor takes the target before the
 * kind.
 */
package app.tasks;

import If.d_2;

import Q7.a0_2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;

import androidx.activity.ComponentActivity;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.Timer;
import com.ogury.ed.internal.r1_2;
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerView;

import java.util.Iterator;

import nf.b_2;

import pf.a_2;

import app.adinfo.N_2;
import app.adinfo.P_2;
import app.adinfo.W_2;
import app.adinfo.X_2;
import app.adinfo.Z_2;

/** Runs one of several deferred operations on a single target, selected by {@code kind}. */
public final class ServiceTask implements Runnable
{
    public final int kind;
    public final Object target;

    public ServiceTask(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void run() {
        switch (this.kind) {
            case 0: {
                r1_2.a((r1_2)this.target);
                break;
            }
            case 1: {
                ((a0_2)this.target).a.execSQL("CREATE TABLE globals (name TEXT PRIMARY KEY, value BLOB)");
                break;
            }
            case 2: {
                ((ComponentActivity)this.target).invalidateMenu();
                break;
            }
            case 3: {
                final FirebaseMessaging firebaseMessaging = (FirebaseMessaging)this.target;
                final Context context = firebaseMessaging.d;
                final Context applicationContext = context.getApplicationContext();
                // Setup runs only while the proxy_notification_initialized preference is false.
                // The application context is preferred, and the target's own context is used when
                // it has none.
                if (!(applicationContext != null ? applicationContext : context).getSharedPreferences("com.google.firebase.messaging", 0).getBoolean("proxy_notification_initialized", false)) {
                    // Delegation defaults to enabled and is overridden only when the manifest
                    // metadata holds the key. A missing package also leaves it enabled.
                    boolean delegationEnabled = true;
                    try {
                        final Context appContext = context.getApplicationContext();
                        final PackageManager packageManager = appContext.getPackageManager();
                        if (packageManager != null) {
                            // Flag 128 is PackageManager.GET_META_DATA, which is needed for
                            // applicationInfo.metaData to be filled in.
                            final ApplicationInfo applicationInfo = packageManager.getApplicationInfo(appContext.getPackageName(), 128);
                            if (applicationInfo != null) {
                                final BaseBundle metaData = applicationInfo.metaData;
                                if (metaData != null && metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                    delegationEnabled = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                                }
                            }
                        }
                    }
                    catch (PackageManager.NameNotFoundException ex) {
                        delegationEnabled = true;
                    }
                    // Only API 29 and above run g8.r_2, directly on this thread. The resulting
                    // tasks are not kept, so completion is not awaited.
                    if (Build.VERSION.SDK_INT >= 29) {
                        final TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                        new g8.r_2(context, delegationEnabled, taskCompletionSource).run();
                        taskCompletionSource.getTask();
                    }
                    else {
                        Tasks.forResult(null);
                    }
                    break;
                }
                break;
            }
            case 4: {
                final AppStartTrace appStartTrace = (AppStartTrace)this.target;
                // p acts as a guard. The first run creates the draw timer and records metrics, and
                // any later run finds p set and does nothing.
                if (appStartTrace.p == null) {
                    appStartTrace.p = new Timer();
                    final u8.m_2.a_2 drawBuilder = u8.m_2.d0();
                    drawBuilder.A("_experiment_onDrawFoQ");
                    drawBuilder.y(appStartTrace.c().a);
                    // The duration runs from the start timer returned by c() to the new draw timer
                    // p.
                    drawBuilder.z(appStartTrace.c().b(appStartTrace.p));
                    final u8.m_2 drawMetric = drawBuilder.q();
                    final u8.m_2.a_2 traceBuilder = appStartTrace.d;
                    traceBuilder.w(drawMetric);
                    // The process-start to class-load metric is added only when g is set.
                    if (appStartTrace.g != null) {
                        final u8.m_2.a_2 classLoadBuilder = u8.m_2.d0();
                        classLoadBuilder.A("_experiment_procStart_to_classLoad");
                        classLoadBuilder.y(appStartTrace.c().a);
                        classLoadBuilder.z(appStartTrace.c().b(appStartTrace.b()));
                        traceBuilder.w(classLoadBuilder.q());
                    }
                    String foreground;
                    if (appStartTrace.u) {
                        foreground = "true";
                    }
                    else {
                        foreground = "false";
                    }
                    // s() is called before each direct write to traceBuilder.b, once for the
                    // foreground attribute and again for the session.
                    traceBuilder.s();
                    u8.m_2.O(traceBuilder.b).put("systemDeterminedForeground", foreground);
                    traceBuilder.x(appStartTrace.s, "onDrawCount");
                    final u8.k_2 perfSession = appStartTrace.q.a();
                    traceBuilder.s();
                    u8.m_2.P(traceBuilder.b, perfSession);
                    // The completed builder is handed to e after the draw metric, the optional
                    // class-load metric, the foreground attribute, the draw count s and the
                    // current session are all set.
                    appStartTrace.e(traceBuilder);
                    break;
                }
                break;
            }
            case 5: {
                CalreRioRecyclerView.refreshLayout((CalreRioRecyclerView)this.target);
                break;
            }
            case 6: {
                final b_2 mPlayerEventListener = ((qf.h)this.target).getMPlayerEventListener();
                // With no listener, the event is dropped without error.
                if (mPlayerEventListener != null) {
                    mPlayerEventListener.a(a_2.n_2.a);
                    break;
                }
                break;
            }
            case 7: {
                final y3.r_2 adViewHolderImpl = (y3.r_2)this.target;
                adViewHolderImpl.q.e(adViewHolderImpl.o);
                break;
            }
            case 8: {
                final y3.w_2 adLoadCallbackHolder = (y3.w_2)this.target;
                adLoadCallbackHolder.q.e(adLoadCallbackHolder.o);
                break;
            }
            default: {
                final Z_2.a_2 submitter = (Z_2.a_2)this.target;
                X_2.a("Starting metrics submission..");
                final Iterator iterator = submitter.a.iterator();
                // sequence numbers each entry reached, starting at 1, and appears only in log
                // lines.
                int sequence = 0;
                // Submits queued metrics in order and stops at the first failed submission.
                while (iterator.hasNext()) {
                    final Z_2 metric = (Z_2)iterator.next();
                    ++sequence;
                    X_2.a("Starting metrics submission - Sequence " + sequence);
                    // Entries without a URL are removed and skipped, so they do not end the loop.
                    if (metric.c == null) {
                        iterator.remove();
                        X_2.a("No metric url found- Sequence " + sequence + ", skipping..");
                        continue;
                    }
                    // The URL is the metric's base c followed by N_2.c applied to the metric's
                    // string form.
                    final String url = metric.c + N_2.c(metric.toString());
                    X_2.a("Metrics URL:" + url);
                    try {
                        final W_2 request = new W_2(url);
                        request.e = P_2.d();
                        request.b();
                        // Only status 200 removes the entry. Any other status or an exception
                        // leaves it, and all entries after it, queued. With three entries where
                        // the second returns 500, only the first is removed.
                        if (request.d == 200) {
                            X_2.a("Metrics submitted- Sequence " + sequence);
                            iterator.remove();
                            continue;
                        }
                        X_2.a("Metrics submission failed- Sequence " + sequence + ", response invalid");
                    }
                    catch (Exception e) {
                        X_2.a(d_2.l(sequence, "Metrics submission failed- Sequence ", ", encountered error:")
                                .append(e.toString()).toString());
                    }
                    // Reached only after a failed submission, so the pass ends there.
                    break;
                }
                X_2.a("Metrics submission thread complete.");
                break;
            }
        }
    }
}
