/*
 * Binds settings_layout, a LinearLayout root holding a TopBar, several text views, an image, three
 * switches, two inner LinearLayouts and a plain divider view. Both inflate overloads lead to bind,
 * which fetches the thirteen children by id in a fixed order. It returns a binding only when every
 * child is found; on the first absent one it stops and throws naming that id, so the order of
 * lookups decides which name appears when several are missing. Callers then read the views through
 * the public final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nordetor.ser.R;
import com.nordetor.ser.presentation.components.topBar.TopBar;

/**
 * Binding of settings_layout: bpkTopBar, textViewVersionTitle, bpkTopBarVersion, imageViewSettingsMyRadioStation, textViewSettingsStationName, automaticPlaySwitch, wifiDownloadSwitch, confirmBeforeDownloadSwitch, layoutDownloadMaxStorageContainer, textViewSettingsMaximumSizeValue, dividerDataUsage, textViewSettingsDataUsageTitle, layoutDataUsage.
 */
public final class SettingsLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TopBar bpkTopBar;

    @NonNull
    public final TextView textViewVersionTitle;

    @NonNull
    public final TextView bpkTopBarVersion;

    @NonNull
    public final ImageView imageViewSettingsMyRadioStation;

    @NonNull
    public final TextView textViewSettingsStationName;

    @NonNull
    public final SwitchCompat automaticPlaySwitch;

    @NonNull
    public final SwitchCompat wifiDownloadSwitch;

    @NonNull
    public final SwitchCompat confirmBeforeDownloadSwitch;

    @NonNull
    public final LinearLayout layoutDownloadMaxStorageContainer;

    @NonNull
    public final TextView textViewSettingsMaximumSizeValue;

    /**
     * Typed as plain View, so whatever view the layout gives this id is accepted.
     */
    @NonNull
    public final View dividerDataUsage;

    @NonNull
    public final TextView textViewSettingsDataUsageTitle;

    @NonNull
    public final LinearLayout layoutDataUsage;

    public SettingsLayoutBinding(@NonNull LinearLayout rootView, @NonNull TopBar bpkTopBar, @NonNull TextView textViewVersionTitle, @NonNull TextView bpkTopBarVersion, @NonNull ImageView imageViewSettingsMyRadioStation, @NonNull TextView textViewSettingsStationName, @NonNull SwitchCompat automaticPlaySwitch, @NonNull SwitchCompat wifiDownloadSwitch, @NonNull SwitchCompat confirmBeforeDownloadSwitch, @NonNull LinearLayout layoutDownloadMaxStorageContainer, @NonNull TextView textViewSettingsMaximumSizeValue, @NonNull View dividerDataUsage, @NonNull TextView textViewSettingsDataUsageTitle, @NonNull LinearLayout layoutDataUsage) {
        this.rootView = rootView;
        this.bpkTopBar = bpkTopBar;
        this.textViewVersionTitle = textViewVersionTitle;
        this.bpkTopBarVersion = bpkTopBarVersion;
        this.imageViewSettingsMyRadioStation = imageViewSettingsMyRadioStation;
        this.textViewSettingsStationName = textViewSettingsStationName;
        this.automaticPlaySwitch = automaticPlaySwitch;
        this.wifiDownloadSwitch = wifiDownloadSwitch;
        this.confirmBeforeDownloadSwitch = confirmBeforeDownloadSwitch;
        this.layoutDownloadMaxStorageContainer = layoutDownloadMaxStorageContainer;
        this.textViewSettingsMaximumSizeValue = textViewSettingsMaximumSizeValue;
        this.dividerDataUsage = dividerDataUsage;
        this.textViewSettingsDataUsageTitle = textViewSettingsDataUsageTitle;
        this.layoutDataUsage = layoutDataUsage;
    }

    /**
     * Returning LinearLayout rather than View lets callers use the root without casting.
     */
    @Override
    @NonNull
    public final LinearLayout getRoot() {
        return rootView;
    }

    /**
     * A null parent means no layout parameters from a parent and no attachment.
     */
    @NonNull
    public static SettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing true to the inflater would return the parent instead of this layout's root,
        // which bind needs, so the root is added by hand.
        View root = inflater.inflate(R.layout.settings_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view; throws naming the first id the layout lacks.
     */
    @NonNull
    public static SettingsLayoutBinding bind(@NonNull View rootView) {
        // The starting 0 never reaches the throw, since id is reassigned before each break.
        int id = 0;
        missingId: {
            id = R.id.bpkTopBar;
            TopBar bpkTopBar = ViewBindings.findChildViewById(rootView, id);
            if (bpkTopBar == null) {
                break missingId;
            }
            id = R.id.textViewVersionTitle;
            TextView textViewVersionTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewVersionTitle == null) {
                break missingId;
            }
            id = R.id.bpkTopBarVersion;
            TextView bpkTopBarVersion = ViewBindings.findChildViewById(rootView, id);
            if (bpkTopBarVersion == null) {
                break missingId;
            }
            id = R.id.imageViewSettingsMyRadioStation;
            ImageView imageViewSettingsMyRadioStation = ViewBindings.findChildViewById(rootView, id);
            if (imageViewSettingsMyRadioStation == null) {
                break missingId;
            }
            id = R.id.textViewSettingsStationName;
            TextView textViewSettingsStationName = ViewBindings.findChildViewById(rootView, id);
            if (textViewSettingsStationName == null) {
                break missingId;
            }
            id = R.id.automaticPlaySwitch;
            // The three switch lookups are separate; one missing switch stops the chain before any
            // later switch is looked at.
            SwitchCompat automaticPlaySwitch = ViewBindings.findChildViewById(rootView, id);
            if (automaticPlaySwitch == null) {
                break missingId;
            }
            id = R.id.wifiDownloadSwitch;
            SwitchCompat wifiDownloadSwitch = ViewBindings.findChildViewById(rootView, id);
            if (wifiDownloadSwitch == null) {
                break missingId;
            }
            id = R.id.confirmBeforeDownloadSwitch;
            SwitchCompat confirmBeforeDownloadSwitch = ViewBindings.findChildViewById(rootView, id);
            if (confirmBeforeDownloadSwitch == null) {
                break missingId;
            }
            id = R.id.layoutDownloadMaxStorageContainer;
            LinearLayout layoutDownloadMaxStorageContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutDownloadMaxStorageContainer == null) {
                break missingId;
            }
            id = R.id.textViewSettingsMaximumSizeValue;
            TextView textViewSettingsMaximumSizeValue = ViewBindings.findChildViewById(rootView, id);
            if (textViewSettingsMaximumSizeValue == null) {
                break missingId;
            }
            id = R.id.dividerDataUsage;
            // The result is not cast to a narrower type, so this lookup fails only if the id is
            // absent.
            View dividerDataUsage = ViewBindings.findChildViewById(rootView, id);
            if (dividerDataUsage == null) {
                break missingId;
            }
            id = R.id.textViewSettingsDataUsageTitle;
            TextView textViewSettingsDataUsageTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewSettingsDataUsageTitle == null) {
                break missingId;
            }
            id = R.id.layoutDataUsage;
            LinearLayout layoutDataUsage = ViewBindings.findChildViewById(rootView, id);
            if (layoutDataUsage == null) {
                break missingId;
            }
            // The root cast requires settings_layout's root to be a LinearLayout; another root
            // type throws ClassCastException.
            return new SettingsLayoutBinding((LinearLayout) rootView, bpkTopBar, textViewVersionTitle, bpkTopBarVersion, imageViewSettingsMyRadioStation, textViewSettingsStationName, automaticPlaySwitch, wifiDownloadSwitch, confirmBeforeDownloadSwitch, layoutDownloadMaxStorageContainer, textViewSettingsMaximumSizeValue, dividerDataUsage, textViewSettingsDataUsageTitle, layoutDataUsage);
        }
        // For example, if layoutDataUsage alone is absent, the twelve earlier lookups succeed, id
        // holds R.id.layoutDataUsage, and the message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
