/*
 * Gives the onboarding host screen typed access to its single child, the container that holds the
 * navigation host. inflate builds the layout and passes it to bind. bind checks for that one
 * container and either returns the binding or throws, and it also serves views inflated by other
 * means, for example when an activity sets content from an existing view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nordetor.ser.R;

/**
 * Binding of onboarding_welcome_activity_layout: the host of the welcome onboarding's steps
 * (navigation host).
 */
public final class OnboardingWelcomeActivityLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FragmentContainerView onboardingNavHost;

    public OnboardingWelcomeActivityLayoutBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView onboardingNavHost) {
        this.rootView = rootView;
        this.onboardingNavHost = onboardingNavHost;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static OnboardingWelcomeActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used here: the layout gets no parent layout params and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardingWelcomeActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Adding the root afterwards keeps the returned root the layout's own. When attachToParent
        // is true, parent must be non-null.
        View root = inflater.inflate(R.layout.onboarding_welcome_activity_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view; throws naming the first id the layout lacks.
     */
    @NonNull
    public static OnboardingWelcomeActivityLayoutBinding bind(@NonNull View rootView) {
        // There is only one lookup, so a break can only come from onboardingNavHost, whose
        // resource name then goes into the exception.
        int id = 0;
        missingId: {
            id = R.id.onboardingNavHost;
            FragmentContainerView onboardingNavHost = ViewBindings.findChildViewById(rootView, id);
            if (onboardingNavHost == null) {
                break missingId;
            }
            // rootView must be a FrameLayout, or the cast throws ClassCastException.
            return new OnboardingWelcomeActivityLayoutBinding((FrameLayout) rootView, onboardingNavHost);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
