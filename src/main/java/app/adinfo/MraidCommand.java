/*
 * Base class for named MRAID commands, where subclasses implement execute for a JSON command. It
 * also holds shared constants: one ViewStateHolder for each view state, and a "supports"
 * CommandData whose JSON lists which features are available. That table is filled once when the
 * class loads; only "tel" can be true.
 */
package app.adinfo;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

import app.logging.LogLevel;
import app.logging.LogType;
import app.reporting.ErrorReporter;

/** Commands exposed by MRAID. */
abstract public class MraidCommand {
    public static final ViewStateHolder loadingState =
            new ViewStateHolder(ViewState.LOADING);
    public static final ViewStateHolder defaultState =
            new ViewStateHolder(ViewState.DEFAULT);
    public static final ViewStateHolder hiddenState =
            new ViewStateHolder(ViewState.HIDDEN);
    public static final ViewStateHolder resizedState =
            new ViewStateHolder(ViewState.RESIZED);
    public static final ViewStateHolder expandedState =
            new ViewStateHolder(ViewState.EXPANDED);


    public static final CommandData supports;

    static {
        supports = new CommandData("supports");
        supports.json = new JSONObject();

        // Any failure while filling the JSON is printed and swallowed, leaving only the keys put
        // before it.
        try {
            supports.json.put("tel", isTelSupported());
            supports.json.put("sms", false);
            supports.json.put("calendar", false);
            supports.json.put("storePicture", false);
            supports.json.put("inlineVideo", false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static boolean isTelSupported() {
        try {
            // True only if CALL_PHONE is granted (0 is PERMISSION_GRANTED) and the device reports
            // a phone type other than none. A null context or service throws a RuntimeException,
            // which is caught, so "tel" becomes false.
            return AppContext.context.checkSelfPermission(Manifest.permission.CALL_PHONE) == 0
                    && ((TelephonyManager) AppContext.context.getSystemService(Context.TELEPHONY_SERVICE)).getPhoneType()
                    != TelephonyManager.PHONE_TYPE_NONE;
        } catch (RuntimeException e) {
            ErrorReporter.log(LogLevel.ERROR, LogType.EXCEPTION, "Fail to execute isTelSupported method", e);
            return false;
        }
    }


    /**
     * Command name passed in by the subclass constructor.
     */
    public final String name;

    public MraidCommand(String name) {
        this.name = name;
    }

    public abstract void execute(JSONObject command)
            throws JSONException;


}
