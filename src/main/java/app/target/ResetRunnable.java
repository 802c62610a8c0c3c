/*
 * Runs one of two actions picked by mode. Mode 0 finds the preview button by its tag in the
 * current activity's view tree and hides it. Any other mode resets the stored target identity: it
 * finishes the one-time load of the stored id and then clears it, clears the third-party id and
 * its shared-preferences key, and removes the saved session id and timestamp, each step under its
 * own TargetState lock.
 */
package app.target;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

public final class ResetRunnable implements Runnable {
    /**
     * Only 0 is special; every other value takes the reset branch in run.
     */
    public final int mode;

    public ResetRunnable(int mode) {
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                try {
                    ViewGroup viewGroup = (ViewGroup) Utils.getCurrentActivity().getWindow().getDecorView().getRootView();
                    FloatingButton floatingButton = (FloatingButton) viewGroup.findViewWithTag("ADBFloatingButtonTag");
                    // No button with this tag in the window means there is nothing to hide.
                    if (floatingButton == null) {
                        return;
                    }
                    floatingButton.setVisibility(View.GONE);
                    return;
                } catch (Exception e) {
                    // Failures are logged and not rethrown, so the runnable ends quietly.
                    Utils.logDebug("%s - error hiding the Target Preview button (%s)", "o", e);
                    return;
                }
            default:
                Utils.logDebug("Target - resetting experience for this user", new Object[0]);
                boolean hasThirdPartyId = true;
                synchronized (TargetState.storedIdLock) {
                    // The one-time load runs before clearing, and the flag records that it has
                    // run.
                    if (!TargetState.storedIdLoaded) {
                        String storedId = TargetState.loadStoredId();
                        if (storedId != null) {
                            TargetState.setStoredId(storedId);
                        }
                        TargetState.storedIdLoaded = true;
                    }
                }
                TargetState.setStoredId(null);
                synchronized (TargetState.thirdPartyIdLock) {
                    // The third-party id is loaded before it is nulled, as the stored id is above.
                    TargetState.ensureThirdPartyIdLoaded();
                    TargetState.thirdPartyId = null;
                    try {
                        SharedPreferences.Editor editor = Utils.getSharedPreferencesEditor();
                        // thirdPartyId was just set to null, so this always clears hasThirdPartyId
                        // and the key is removed.
                        if (TargetState.thirdPartyId == null || TargetState.thirdPartyId.isEmpty()) {
                            hasThirdPartyId = false;
                        }
                        if (hasThirdPartyId) {
                            editor.putString("ADBMOBILE_TARGET_3RD_PARTY_ID", TargetState.thirdPartyId);
                        } else {
                            editor.remove("ADBMOBILE_TARGET_3RD_PARTY_ID");
                        }
                        editor.commit();
                    } catch (Utils.ContextMissingException e) {
                        Utils.logError("Target - Error retrieving shared preferences - application context is null", new Object[0]);
                    }
                }
                synchronized (TargetState.sessionLock) {
                    synchronized (TargetState.sessionLock) {
                        try {
                            SharedPreferences.Editor editor = Utils.getSharedPreferencesEditor();
                            editor.remove("ADBMOBILE_TARGET_SESSION_ID");
                            editor.remove("ADBMOBILE_TARGET_LAST_TIMESTAMP");
                            editor.commit();
                        } catch (Utils.ContextMissingException e) {
                            Utils.logError("Target - Error resetting session from shared preferences - application context is null", new Object[0]);
                        }
                    }
                }
                return;
        }
    }
}
