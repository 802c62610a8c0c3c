/*
 * Holds the saved state of a suspended FirebaseSessionsDependencies subscriber lookup so Kotlin's
 * coroutine machinery can resume it. invokeSuspend records the resumed value, marks the call as a
 * resumption and re-enters the same suspending method, passing itself as the continuation.
 */
package A8;

import com.google.firebase.sessions.api.FirebaseSessionsDependencies;

import java.util.Iterator;
import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.google.firebase.sessions.api.FirebaseSessionsDependencies", f = "FirebaseSessionsDependencies.kt", l = {123}, m = "getRegisteredSubscribers$com_google_firebase_firebase_sessions")
public final class b_2 extends ContinuationImpl {
    public Map m;
    public Iterator n;
    public c_2.a_2 o;
    public li.a_2 p;
    public Map q;
    public Object r;
    public Object s;
    public int u;
    public final FirebaseSessionsDependencies t;

    public b_2(FirebaseSessionsDependencies dependencies, ContinuationImpl continuation) {
        super(continuation);
        this.t = dependencies;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.s = result;
        // Only the sign bit is set. The other bits stay as they were, so the re-entered method can
        // tell this is a resumption.
        u |= 0x80000000;
        return t.getRegisteredSubscribers$com_google_firebase_firebase_sessions(this);
    }
}
