/*
 * Wraps the welcome step's layout in typed fields for its title, body text and continue button.
 * inflate creates the layout and passes its root to bind. bind looks up the three children in
 * declaration order. A fragment given its view by the system can call bind directly. Either the
 * binding comes back complete or an exception names the first absent view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nordetor.ser.R;

/**
 * Binding of onboarding_welcome_app_fragment_layout: the welcome step with its title, text and
 * continue button.
 */
public final class OnboardingWelcomeAppFragmentLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView welcomeTitle;

    @NonNull
    public final TextView welcomeText;

    @NonNull
    public final AppCompatButton button;

    /**
     * Stores the views without checking them; callers outside bind must pass views from the same
     * inflated layout.
     */
    public OnboardingWelcomeAppFragmentLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView welcomeTitle, @NonNull TextView welcomeText, @NonNull AppCompatButton button) {
        this.rootView = rootView;
        this.welcomeTitle = welcomeTitle;
        this.welcomeText = welcomeText;
        this.button = button;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static OnboardingWelcomeAppFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the caller decides later where the root
        // goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardingWelcomeAppFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated unattached and then added by hand, so root stays the layout's own
        // root. A null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.onboarding_welcome_app_fragment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view; throws naming the first id the layout lacks.
     */
    @NonNull
    public static OnboardingWelcomeAppFragmentLayoutBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup, so after a break it holds the missing view's id. For
        // example, if welcomeText is absent, that id's resource name ends up in the message.
        int id = 0;
        missingId: {
            id = R.id.welcomeTitle;
            TextView welcomeTitle = ViewBindings.findChildViewById(rootView, id);
            if (welcomeTitle == null) {
                break missingId;
            }
            id = R.id.welcomeText;
            TextView welcomeText = ViewBindings.findChildViewById(rootView, id);
            if (welcomeText == null) {
                break missingId;
            }
            id = R.id.button;
            AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            // The root is cast to LinearLayout; another root type throws ClassCastException.
            return new OnboardingWelcomeAppFragmentLayoutBinding((LinearLayout) rootView, welcomeTitle, welcomeText, button);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
