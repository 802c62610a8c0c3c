/*
 * Implements several callback interfaces in one class and picks the behaviour of f and invoke from
 * an integer kind that is fixed at construction. It also supplies static helpers for building
 * strings, reading from a list, logging, and naming the six connection states that BaseConnection
 * passes to stateName.
 */
package connection;

import E0.x_2;

import H0.m_2;
import H0.n_2;

import L4.e_2;

import android.util.Log;

import com.google.android.gms.internal.pal.J_2;
import com.google.firebase.perf.util.Timer;

import java.util.ArrayList;

import p8.h;

import r4.c_2;

import u8.i_2;

import w4.SdkRuntimeChecks;
import w4.p_2;

public final class SwitchCallback implements m_2.a_2, Y7.a_2.a_3, p_2.a_2, e_2 {
    // Selects which callback behaviour this instance provides.
    public final int switchingField;

    public SwitchCallback(int kind) {
        this.switchingField = kind;
    }

    public SwitchCallback(M0.b_2.a_2 callback, Object argument, int kind) {
        this.switchingField = kind;
    }

    /**
     * Instances built from a source always get kind 17, which f and invoke handle in their default
     * branches.
     */
    public SwitchCallback(m8.b_2 source) {
        this.switchingField = 17;
    }

    /**
     * Shifts 0 to 4 up by one, so 3 gives 4 and 4 gives 5; any other value, negatives included,
     * gives 0.
     */
    public static int toCode(int value) {
        if (value != 0) {
            if (value != 1) {
                if (value != 2) {
                    return value != 3 ? value != 4 ? 0 : 5 : 4;
                }
                return 3;
            }
            return 2;
        }
        return 1;
    }

    /**
     * Counts the characters of the decimal form, with the minus sign included: value -42 with
     * extra 3 gives 3 + 3 = 6.
     */
    public static int digitCountPlus(int value, int extra) {
        return String.valueOf(value).length() + extra;
    }

    public static int sumOfThree(int value, int first, int second) {
        return J_2.g(value) + first + second;
    }

    /**
     * An offset of 1 returns the last element; an offset of 0, or one above the size, throws
     * IndexOutOfBoundsException.
     */
    public static Object getFromEnd(ArrayList list, int offset) {
        return list.get(list.size() - offset);
    }

    public static String concatWithInt(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static String concatWithLong(long value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    /**
     * Returns the builder's whole content, including any text it held before the two appends.
     */
    public static String appendTwo(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static void finishTrace(Timer timer, n8.b_2 target, n8.b_2 request) {
        target.j(timer.a());
        h.c(request);
    }

    public static void logPair(String first, String second, String tag) {
        n_2.f(tag, new StringBuilder(first).append(second).toString());
    }

    public static void appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    // Name of a connection state code; any other code throws.
    public static String stateName(int state) {
        if (state == 1) {
            return "NOTREADY";
        }
        if (state == 2) {
            return "READY";
        }
        if (state == 3) {
            return "LISTENING";
        }
        if (state == 4) {
            return "CONNECTED";
        }
        if (state == 5) {
            return "STOPPING";
        }
        if (state == 6) {
            return "ERROR";
        }
        // Throwing null raises a NullPointerException for any code outside 1 to 6.
        throw null;
    }

    @Override
    public Object apply(Object source) {
        return ((i_2) source).f();
    }

    @Override
    public void d(Y7.b_2 provider) {
        ((y8.a_2) provider.get()).a();
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // that tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null);
        }
    }

    @Override
    public void f(boolean enabled) {
        switch (this.switchingField) {
            case 18:
                // Kind 18 only sets a static flag when enabled and never clears it when disabled.
                if (enabled) {
                    h4.n_2.n = true;
                    return;
                }
                return;
            default:
                if (enabled) {
                    c_2 instance = c_2.a;
                    // When SafeCallGuard.b returns true for c_2, the call is skipped; otherwise
                    // any Throwable from it is handed to SafeCallGuard.a rather than propagating.
                    if (B4.SafeCallGuard.b(c_2.class)) {
                        return;
                    }
                    try {
                        SdkRuntimeChecks.J(new i4.b_2(1));
                        return;
                    } catch (Throwable throwable) {
                        B4.SafeCallGuard.a(c_2.class, throwable);
                        return;
                    }
                }
                return;
        }
    }

    @Override
    public void invoke(Object value) {
        // Each branch only casts and dereferences value, so a value of the wrong type throws
        // ClassCastException and a null throws NullPointerException; kind 4 expects x_2 and every
        // other kind expects M0.b_2.
        switch (this.switchingField) {
            case 4:
                ((x_2) value).getClass();
                return;
            case 5:
                ((M0.b_2) value).getClass();
                return;
            case 6:
                ((M0.b_2) value).getClass();
                return;
            default:
                ((M0.b_2) value).getClass();
                return;
        }
    }
}
