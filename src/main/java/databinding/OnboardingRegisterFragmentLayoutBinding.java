/*
 * Wraps the register-or-login layout in typed fields for its top bar and three buttons. Both
 * inflate overloads inflate the layout and hand its root to bind. bind can also wrap a view
 * inflated elsewhere, such as a fragment's own view. bind checks the four children in declaration
 * order and either builds the binding or throws, so every binding it returns has all fields set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nordetor.ser.R;
import com.nordetor.ser.presentation.components.topBar.TopBar;

/**
 * Binding of onboarding_register_fragment_layout: the register-or-login choice with its top bar,
 * the two choices and the close button.
 */
public final class OnboardingRegisterFragmentLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TopBar bar;

    @NonNull
    public final AppCompatButton button1;

    @NonNull
    public final AppCompatButton button2;

    @NonNull
    public final AppCompatButton button;

    /**
     * Takes the views as given without any lookup; the NonNull annotations document the contract
     * but do not check it at run time.
     */
    public OnboardingRegisterFragmentLayoutBinding(@NonNull LinearLayout rootView, @NonNull TopBar bar, @NonNull AppCompatButton button1, @NonNull AppCompatButton button2, @NonNull AppCompatButton button) {
        this.rootView = rootView;
        this.bar = bar;
        this.button1 = button1;
        this.button2 = button2;
        this.button = button;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static OnboardingRegisterFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without a parent's layout params and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardingRegisterFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching by hand rather than through inflate keeps root as the layout's own root view.
        // With attachToParent true, a null parent throws at addView.
        View root = inflater.inflate(R.layout.onboarding_register_fragment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view; throws naming the first id the layout lacks.
     */
    @NonNull
    public static OnboardingRegisterFragmentLayoutBinding bind(@NonNull View rootView) {
        // The 0 is overwritten before each lookup, so on a break id names the view being sought.
        // For example, a missing button2 puts its resource name into the exception.
        int id = 0;
        missingId: {
            id = R.id.bar;
            TopBar bar = ViewBindings.findChildViewById(rootView, id);
            if (bar == null) {
                break missingId;
            }
            id = R.id.button1;
            AppCompatButton button1 = ViewBindings.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }
            id = R.id.button2;
            AppCompatButton button2 = ViewBindings.findChildViewById(rootView, id);
            if (button2 == null) {
                break missingId;
            }
            id = R.id.button;
            AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            // The given view must be a LinearLayout, or this cast throws ClassCastException.
            return new OnboardingRegisterFragmentLayoutBinding((LinearLayout) rootView, bar, button1, button2, button);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
