/*
 * Stores a selector, a target and an argument so that one of nine deliveries can run later as a
 * Runnable, each passing the argument to a listener reached through the target. The default branch
 * adds a view as a friendly obstruction to the target's ad session. When the session is missing or
 * the add fails, it logs at fatal level instead of throwing.
 */
package app.tasks;

import E0.J_2;

import Ig.a_2;

import L7.b_2;

import android.graphics.Typeface;
import android.media.metrics.PlaybackErrorEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ogury.ed.internal.w1_2;

import io.didomi.sdk.sf_2;

import java.util.Map;

import s7.c_2;

import app.adinfo.c0_2;

/** Delivers a value to a listener, selected by {@code kind}. */
public final class ListenerTask implements Runnable
{
    public final int kind;
    public final Object target;
    public final Object argument;

    public ListenerTask(final int kind, final Object target, final Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    public final void run() {
        final Object target = this.target;
        final Object argument = this.argument;
        switch (this.kind) {
            case 0:
                w1_2.b((w1_2)target, (a_2)argument);
                break;
            case 1:
                ((M0.x_2)target).d.reportPlaybackErrorEvent((PlaybackErrorEvent)argument);
                break;
            case 2:
                ((Q.f_2.e_2)target).c((Typeface)argument);
                break;
            case 3:
                ((U7.u_2)target).a((jg.a_2.a_3)argument);
                break;
            case 4:
                ((b_2)((Map.Entry)target).getKey()).a((L7.a_2)argument);
                break;
            case 5: {
                final b1.r_2 listener = (b1.r_2)target;
                listener.getClass();
                // The event is sent through m.e with code 25, wrapped together with the argument
                // in an F4.n_2 of kind 3.
                listener.b.this$0.m.e(25, new F4.n_2((J_2)argument, 3));
                break;
            }
            case 6:
                sf_2.w0((RecyclerView)target, (sf_2)argument);
                break;
            case 7:
                ((c_2)target).d((String)argument);
                break;
            default: {
                final View view = (View)argument;
                final S8.k_2 adSession = ((c0_2)target).b;
                final u3.b_2 fatal = u3.b_2.FATAL;
                // A null session is logged and the view is dropped, so the caller sees no
                // exception.
                if (adSession == null) {
                    t3.a_2.b(fatal, u3.c_2.LOG, "OMIDSDK Failed to create ad session on add Friendly Obstruction", null);
                    break;
                }
                try {
                    adSession.a(view);
                }
                catch (RuntimeException ex) {
                    t3.a_2.b(fatal, u3.c_2.EXCEPTION, "OMIDSDK Failed to add friendly obstruction", null);
                }
                break;
            }
        }
    }
}
