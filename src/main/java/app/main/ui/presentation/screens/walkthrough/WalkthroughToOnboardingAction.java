/*
 * Navigation directions for the walkthrough-to-onboarding action. Callers fill the public
 * arguments map, and getArguments copies it into a fresh Bundle on each call.
 */
package app.main.ui.presentation.screens.walkthrough;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.nordetor.ser.R;

import java.util.HashMap;

/** The walkthrough's way to the onboarding; its arguments ("entryArg") go along as extras. */
public final class WalkthroughToOnboardingAction implements NavDirections {
    public final HashMap<String, Object> arguments = new HashMap<>();

    public WalkthroughToOnboardingAction(Object unused) {
    }

    @Override
    public int getActionId() {
        return R.id.action_walkthrough_to_onboarding;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        for (java.util.Map.Entry<String, Object> entry : arguments.entrySet()) {
            // Every value is cast to Parcelable, so a value of any other type throws
            // ClassCastException here, while a null value passes the cast.
            bundle.putParcelable(entry.getKey(), (Parcelable) entry.getValue());
        }
        return bundle;
    }
}
