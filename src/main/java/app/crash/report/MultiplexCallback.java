/*
 * Bundles several unrelated callbacks behind one class, with the final kind field choosing the
 * branch where an interface method behaves differently. It parses native build-id JSON into
 * NativeBuildId, reports the target SDK version, supplies components from lookups, switches on a
 * setting or feature tracking, and converts failed tasks into Firestore exceptions. The static
 * helpers are plain string and arithmetic shortcuts that share no state with any instance.
 */
package app.crash.report;

import app.callbacks3.PlaybackListener;

import app.proxy.StringFormatter;

import auth.LoginRepository;

import playback.ListenerRegistry;
import playback.Logger;

import components.ComponentCreator;
import components.ComponentLookup;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.JsonReader;

import com.google.android.gms.internal.ads.Ix;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.firestore.FirebaseFirestoreException;

import crash.NativeBuildId;

import session.SessionPrefs;
import session.SessionState;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import tracking.FeatureTracker;

import platform.LibraryVersions;

import features.FeatureGate;

import json.JsonDecoding;

import safety.SafeCallGuard;

import sdk.SdkSettings;

import remote.ErrorConversions;

import source.LoadInfo;

public final class MultiplexCallback implements ComponentCreator, ListenerRegistry.Event, LibraryVersions.VersionSource, Continuation, FeatureGate.ResultListener, JsonDecoding.ObjectReader {
    /**
     * Set directly by the int constructor or fixed at 5, 6 or 7 by the others; getComponent tests
     * for 0 and setEnabled for 20, while parse, then and invoke behave the same for every kind.
     */
    public final int kind;

    /**
     * This and the next two constructors discard all their arguments and keep only the fixed kind.
     */
    public MultiplexCallback(PlaybackListener.EventInfo eventInfo, int first, int second, boolean flag) {
        this.kind = 5;
    }

    public MultiplexCallback(PlaybackListener.EventInfo eventInfo, LoginRepository loginRepository, int value) {
        this.kind = 7;
    }

    public MultiplexCallback(PlaybackListener.EventInfo eventInfo, LoadInfo loadInfo) {
        this.kind = 6;
    }

    public MultiplexCallback(int kind) {
        this.kind = kind;
    }

    /**
     * Integer division truncates toward zero before doubling, e.g. value 7, divisor 2, offset 1
     * gives 3 + 3 + 1 = 7; a divisor of 0 throws ArithmeticException.
     */
    public static int doubleQuotientPlus(int value, int divisor, int offset) {
        int quotient = value / divisor;
        return quotient + quotient + offset;
    }

    public static int sumDiff(int first, int second, int third, int fourth) {
        return first + second - third + fourth;
    }

    /**
     * The product can overflow int before the division; e.g. 10, 3, 4, 1, 5 gives 30 / 4 = 7, plus
     * 1 = 8, and max(8, 5) = 8.
     */
    public static int scaleClampMin(int value, int multiplier, int divisor, int offset, int minimum) {
        return Math.max((value * multiplier) / divisor + offset, minimum);
    }

    /**
     * The result depends on the map's contents through hashCode; a null map throws
     * NullPointerException.
     */
    public static int mixHash(int seed, int multiplier, Map map) {
        return (map.hashCode() + seed) * multiplier;
    }

    public static String appendWithChar(char suffix, String prefix, String middle) {
        return new StringBuilder(prefix).append(middle).append(suffix).toString();
    }

    public static String appendLong(long value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String concat4(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    public static String appendCharAndGet(StringBuilder builder, String text, char suffix) {
        builder.append(text);
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder newBuilderFrom(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    public static void logMessage(int value, String prefix, String tag) {
        Logger.log(tag, new StringBuilder(prefix).append(value).toString());
    }

    /**
     * Appends to the caller's builder, so the text and value stay in it after the call, then hands
     * its whole contents to Ix.c with the tag.
     */
    public static void reportWithBuilder(StringBuilder builder, String text, int value, String tag) {
        builder.append(text);
        builder.append(value);
        Ix.c(tag, builder.toString());
    }

    /**
     * The second value is autoboxed; if both keys are equal, the second put replaces the first.
     */
    public static void putPair(HashMap map, String firstKey, Integer firstValue, int secondValue, String secondKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        String arch = null;
        String libraryName = null;
        String buildId = null;
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            switch (name) {
                case "arch" -> {
                    arch = jsonReader.nextString();
                    if (arch == null) {
                        throw new NullPointerException("Null arch");
                    }
                }
                case "libraryName" -> {
                    libraryName = jsonReader.nextString();
                    if (libraryName == null) {
                        throw new NullPointerException("Null libraryName");
                    }
                }
                case "buildId" -> {
                    buildId = jsonReader.nextString();
                    if (buildId == null) {
                        throw new NullPointerException("Null buildId");
                    }
                }
                default -> jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Collects every absent field so one exception names them all; e.g. only arch present
        // gives Missing required properties: libraryName buildId.
        String missing = "";
        if (arch == null) {
            missing = "" + " arch";
        }
        if (libraryName == null) {
            missing = missing + " libraryName";
        }
        if (buildId == null) {
            missing = StringFormatter.concat(missing, " buildId");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new NativeBuildId(arch, libraryName, buildId);
    }

    @Override
    public String targetSdkVersion(Context context) {
        // A missing ApplicationInfo yields an empty string rather than null; otherwise the int is
        // rendered in decimal, e.g. 33 becomes "33".
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String version;
        if (applicationInfo != null) {
            version = String.valueOf(applicationInfo.targetSdkVersion);
        } else {
            version = "";
        }
        return version;
    }

    @Override
    public Object getComponent(ComponentLookup lookup) {
        // Kind 0 delegates to TransportRegistrar.a; every other kind returns what
        // ExecutorsRegistrar.c holds, cast to ScheduledExecutorService.
        switch (this.kind) {
            case 0: 
                return TransportRegistrar.a(lookup);
        }
        return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // A false argument does nothing in either branch, so this method never switches anything
        // off.
        switch (this.kind) {
            case 20: {
                if (!enabled) break;
                SdkSettings.enabled = true;
                break;
            }
            default: {
                if (!enabled) break;
                FeatureTracker instance = FeatureTracker.INSTANCE;
                // The flag is set before start runs; if the guard reports the class disabled,
                // neither step happens, and any throwable from them goes to the guard instead of
                // the caller.
                if (!SafeCallGuard.isDisabled(FeatureTracker.class)) {
                    try {
                        FeatureTracker.enabled.set(true);
                        FeatureTracker.start();
                    }
                    catch (Throwable throwable) {
                        SafeCallGuard.handleThrowable(FeatureTracker.class, throwable);
                    }
                }
            }
        }
    }

    @Override
    public void invoke(Object object) {
        // Every kind ends in the same getClass call, whose only effect is a NullPointerException
        // for a null listener; a non-PlaybackListener argument fails the cast first.
        int currentKind = this.kind;
        PlaybackListener listener = (PlaybackListener) object;
        switch (currentKind) {
            case 6: {
                listener.getClass();
                return;
            }
            case 5: {
                listener.getClass();
                return;
            }
        }
        listener.getClass();
    }

    @Override
    public Object then(Task task) throws Exception {
        boolean successful = task.isSuccessful();
        if (successful) {
            return (Void) task.getResult();
        }
        Exception exception = task.getException();
        // Exceptions of either session type are first replaced by ErrorConversions.fromStatus of
        // their status, so the check below sees the converted value.
        if (exception instanceof SessionPrefs) {
            exception = ErrorConversions.fromStatus(((SessionPrefs) exception).status);
        } else if (exception instanceof SessionState) {
            exception = ErrorConversions.fromStatus(((SessionState) exception).status);
        }
        if (exception instanceof FirebaseFirestoreException) {
            throw exception;
        }
        // Anything still not a FirebaseFirestoreException is wrapped with code UNKNOWN, keeping
        // its message and the original as cause.
        throw new FirebaseFirestoreException(exception.getMessage(), FirebaseFirestoreException.Code.UNKNOWN, exception);
    }
}
