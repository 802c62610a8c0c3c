package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Shared by two layouts, told apart by variant: 1 is a tab of the "tells you" strip (container
 * and name), 0 is the privacy policy dialog (closeButton and webView). The views of the other
 * layout stay null. Has no inflate: the callers look the views up themselves.
 */
public final class PrivacyPolicyBinding implements ViewBinding {
    // Which of the layouts sharing this binding class it was built for.
    public final int variant;

    @NonNull
    public final ConstraintLayout root;

    public final View container;

    public final View name;

    public final AppCompatImageView closeButton;

    public final WebView webView;

    public PrivacyPolicyBinding(@NonNull ConstraintLayout rootView, @NonNull View container,
            @NonNull View name, int variant) {
        this.variant = variant;
        this.root = rootView;
        this.container = container;
        this.name = name;
        this.closeButton = null;
        this.webView = null;
    }

    public PrivacyPolicyBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView closeButton, @NonNull WebView webView) {
        this.variant = 0;
        this.root = rootView;
        this.container = null;
        this.name = null;
        this.closeButton = closeButton;
        this.webView = webView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
