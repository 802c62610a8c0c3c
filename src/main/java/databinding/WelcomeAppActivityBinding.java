/*
 * Gives the welcome activity typed access to the container that hosts its navigation graph.
 * inflate builds welcome_app_activity and hands the root to bind. bind also accepts a view
 * inflated by other means. bind either returns a binding with the container set or throws naming
 * its id.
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
 * Binding of welcome_app_activity: the host of the welcome screens (navigation host).
 */
public final class WelcomeAppActivityBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FragmentContainerView welcomeNavHost;

    public WelcomeAppActivityBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView welcomeNavHost) {
        this.rootView = rootView;
        this.welcomeNavHost = welcomeNavHost;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static WelcomeAppActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WelcomeAppActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating unattached and adding afterwards keeps root as the layout's own view. parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.welcome_app_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view; throws naming the first id the layout lacks.
     */
    @NonNull
    public static WelcomeAppActivityBinding bind(@NonNull View rootView) {
        // With a single lookup, a break means welcomeNavHost was not found under rootView.
        int id = 0;
        missingId: {
            id = R.id.welcomeNavHost;
            FragmentContainerView welcomeNavHost = ViewBindings.findChildViewById(rootView, id);
            if (welcomeNavHost == null) {
                break missingId;
            }
            // The cast requires a FrameLayout root; any other type throws ClassCastException.
            return new WelcomeAppActivityBinding((FrameLayout) rootView, welcomeNavHost);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
