/*
 * Stores a selector, a target and an argument so that one of nine calls can run later as a
 * Runnable, each handing the argument to a receiver reached through the target. Kind 1 reports a
 * playback state event, and kinds 2 to 5 pass on a listener event, a Uri, a stream item or an
 * exception. Kind 6 runs a wrapped runnable. Kinds 0, 7 and the default delegate to static
 * helpers.
 */
package app.tasks;

import Ig.a_2;

import N0.o_2;

import Q0.b_2;

import android.media.metrics.PlaybackStateEvent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ogury.ed.internal.w1_2;

import io.didomi.sdk.kh_2;
import io.didomi.sdk.p3_2;
import io.didomi.sdk.ti_2;

/** Forwards an event to its receiver, selected by {@code kind}. */
public final class EventTask implements Runnable
{
    public final int kind;
    public final Object target;
    public final Object argument;

    public EventTask(final int kind, final Object target, final Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    public final void run() {
        final Object argument = this.argument;
        final Object target = this.target;
        switch (this.kind) {
            case 0:
                w1_2.a((w1_2)target, (a_2)argument);
                break;
            case 1:
                ((M0.x_2)target).d.reportPlaybackStateEvent((PlaybackStateEvent)argument);
                break;
            case 2: {
                final o_2 listener = (o_2)target;
                listener.getClass();
                listener.b.this$0.s.h((N0.p_2)argument);
                break;
            }
            case 3: {
                final b_2.b_3 callback = (b_2.b_3)target;
                // i is cleared before f runs, so it is already false while f handles the Uri.
                callback.i = false;
                callback.f((Uri)argument);
                break;
            }
            case 4: {
                final U7.u_2 stream = (U7.u_2)target;
                stream.getClass();
                // The argument is not handled here. It is wrapped with the stream in an F0.i_2 of
                // kind 2 and passed to stream.b.b.
                stream.b.b(new F0.i_2(2, stream, (jg.a_2.a_3)argument));
                break;
            }
            case 5: {
                final b1.r_2 listener = (b1.r_2)target;
                listener.getClass();
                listener.b.this$0.s.U((Exception)argument);
                break;
            }
            case 6: {
                final Runnable runnable = (Runnable)argument;
                final g.e_2.c_2 executor = (g.e_2.c_2)target;
                executor.getClass();
                // executor.a runs in the finally block, so it is called even when the runnable
                // throws.
                try {
                    runnable.run();
                    return;
                }
                finally {
                    executor.a();
                }
            }
            case 7:
                kh_2.w0((RecyclerView)target, (kh_2)argument);
                break;
            default:
                ti_2.w0((View)target, (p3_2)argument);
                break;
        }
    }
}
