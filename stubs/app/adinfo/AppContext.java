// Stand-in for the Amazon APS ads SDK's registration (not served): the app key, the context and
// the flags the app sets when it starts the SDK. Configuration requests are only counted, as there
// is no ad server to ask.
package app.adinfo;

import adsdk.LifecycleHandler;
import adsdk.MraidPolicy;
import android.content.Context;
import java.util.HashMap;

public class AppContext {
    public static AppContext instance;
    public static String appKey;
    public static Context context;
    public static HashMap<String, String> extraParameters;
    public static String distribution;
    public static int initCallCount;
    public static boolean testMode;
    public static boolean loggingEnabled;
    public static MraidPolicy mraidPolicy;
    public static int configRequests;

    public LifecycleHandler lifecycleHandler;

    public static void requestConfig() {
        configRequests++;
    }
}
