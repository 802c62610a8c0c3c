/*
 * Packs a selector int, a target and an argument so that one of eleven unrelated actions can run
 * later as a Runnable. run switches on kind, casts the target and the argument to the types that
 * branch expects, and calls into them. Kinds 0 to 9 have their own case, and any other value takes
 * the default branch. If kind does not match the stored objects' types, the ClassCastException
 * only appears when run executes.
 */
package app.tasks;

import L0.W_2;
import L0.Z_2;
import L0.s0_2;
import L0.w0_2;

import U7.a_2;
import U7.j_2;

import android.graphics.drawable.GradientDrawable;
import android.os.StrictMode;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.perf.util.Timer;
import com.ogury.ed.internal.hb_2;

import e8.b_2;

import ig.S_2;

import io.didomi.sdk.fj_2;
import io.didomi.sdk.nk;
import io.didomi.sdk.qm;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import sg.c_2;

import u7.L_2;

/** Runs one of several deferred actions on a target, selected by {@code kind}. */
public final class ActionTask implements Runnable
{
    /**
     * Selects the branch in run. Values 0 to 9 each have a case, and every other value falls to
     * the default collector branch.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public ActionTask(final int kind, final Object target, final Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    public final void run() {
        switch (this.kind) {
            case 0: {
                hb_2.a((hb_2)this.target, (Ig.l_2)this.argument);
                break;
            }
            case 1: {
                final W_2 player = (W_2)this.target;
                final Z_2.e_2 update = (Z_2.e_2)this.argument;
                // Subtracts the operations this update acknowledges from the player's pending
                // count. For example, D = 3 and c = 2 leave 1, so the update is absorbed and
                // nothing is published until a later update brings the count to 0.
                final int pendingOperations = player.D - update.c;
                player.D = pendingOperations;
                // A flagged update that is absorbed keeps F true and its reason in E until the
                // count reaches zero, so the discontinuity is not lost.
                if (update.d) {
                    player.E = update.e;
                    player.F = true;
                }
                if (pendingOperations != 0) {
                    break;
                }
                final E0.A_2 timeline = update.b.a;
                // When the player's current timeline is non-empty and the new one is empty, the
                // stored position fields Y and Z are reset to -1 and 0.
                if (!player.X.a.p() && timeline.p()) {
                    player.Y = -1;
                    player.Z = 0L;
                }
                if (!timeline.p()) {
                    final List asList = Arrays.asList(((w0_2)timeline).i);
                    // Timeline entries are copied by index into player.p, so the equality of the
                    // two sizes is passed to c_2.k before copying.
                    c_2.k(asList.size() == player.p.size());
                    for (int i = 0; i < asList.size(); ++i) {
                        ((W_2.c_2)player.p.get(i)).b = (E0.A_2)asList.get(i);
                    }
                }
                final long timeUnset = -9223372036854775807L;
                boolean discontinuity;
                long startPosition;
                if (player.F) {
                    // A discontinuity is reported only when a flagged update changes the period id
                    // or the position compared with the current playback info X.
                    discontinuity = !update.b.b.equals(player.X.b) || update.b.d != player.X.s;
                    if (discontinuity) {
                        if (!timeline.p() && !update.b.b.b()) {
                            final s0_2 playbackInfo = update.b;
                            final E0.A_2.b_2 period = player.o;
                            timeline.g(playbackInfo.b.a, period);
                            // For a non-empty timeline and a period id whose b() is false, the
                            // position is shifted by the period's e offset. For example, d = 5000
                            // and e = 200 give 5200.
                            startPosition = playbackInfo.d + period.e;
                        }
                        else {
                            startPosition = update.b.d;
                        }
                    }
                    else {
                        // With no discontinuity there is no start position, so the unset sentinel
                        // is passed.
                        startPosition = -9223372036854775807L;
                    }
                }
                else {
                    discontinuity = false;
                    startPosition = timeUnset;
                }
                // F is cleared before A is called, so the next batch of updates starts unflagged.
                player.F = false;
                player.A(update.b, 1, discontinuity, player.E, startPosition, -1);
                break;
            }
            case 2: {
                final a_2.c_2 callback = (a_2.c_2)this.target;
                final HashMap headers = new HashMap();
                final S_2 metadata = (S_2)this.argument;
                Set<String> set;
                // Metadata with zero entries yields the shared empty set without any allocation.
                if (metadata.b == 0) {
                    set = Collections.emptySet();
                }
                else {
                    final HashSet<String> keys = new HashSet<>(metadata.b);
                    for (int j = 0; j < metadata.b; ++j) {
                        // The String(byte[], int hibyte) constructor with hibyte 0 maps each byte
                        // to one char of the same value, with no charset decoding.
                        keys.add(new String(metadata.e(j), 0));
                    }
                    set = Collections.unmodifiableSet(keys);
                }
                for (final String key : set) {
                    // Keys are lowercased with Locale.ENGLISH so the device locale cannot change
                    // the membership test in j_2.d.
                    if (j_2.d.contains(key.toLowerCase(Locale.ENGLISH))) {
                        headers.put(key, metadata.c(new S_2.b_2<String>(key, S_2.d)));
                    }
                }
                if (!headers.isEmpty()) {
                    V7.i_2.a(callback.this$0.getClass().getSimpleName(), "(%x) Stream received headers: %s", System.identityHashCode(callback.this$0), headers);
                    break;
                }
                break;
            }
            case 3: {
                final V7.h task = (V7.h)this.target;
                task.getClass();
                // The current wall-clock time in milliseconds is stamped before the argument runs,
                // so g records when the work started.
                task.g = new Date().getTime();
                ((Q7.Z_2)this.argument).run();
                break;
            }
            case 4: {
                final b1.r_2 listener = (b1.r_2)this.target;
                listener.getClass();
                listener.b.this$0.s.L((L0.i_2)this.argument);
                break;
            }
            case 5: {
                final b7.a_2 factory = (b7.a_2)this.target;
                // Priority and thread policy are applied to the thread that calls run, before the
                // wrapped runnable, so it runs under the factory's settings. The policy is left
                // unchanged when d is null.
                android.os.Process.setThreadPriority(factory.c);
                final StrictMode.ThreadPolicy threadPolicy = factory.d;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                ((Runnable)this.argument).run();
                break;
            }
            case 6: {
                fj_2.w0((RecyclerView)this.target, (fj_2)this.argument);
                break;
            }
            case 7: {
                nk.b((TextView)this.target, (GradientDrawable)this.argument);
                break;
            }
            case 8: {
                final String redirectUrl = (String)this.argument;
                final WebView webViewClientForRotationTracking = (WebView)this.target;
                qm.b(webViewClientForRotationTracking, redirectUrl);
                break;
            }
            case 9: {
                // The listener receives the argument's a field, not the b_2 object itself.
                final String value = ((b_2)this.argument).a;
                ((L_2.a_2)this.target).a(value);
                break;
            }
            default: {
                final r8.a_2 collector = (r8.a_2)this.target;
                // A null reading is dropped, so collector.a only ever receives non-null results.
                final u8.e_2 reading = collector.b((Timer)this.argument);
                if (reading != null) {
                    collector.a.add(reading);
                    break;
                }
                break;
            }
        }
    }
}
