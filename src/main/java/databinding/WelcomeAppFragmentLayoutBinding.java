package databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of welcome_app_fragment_layout. WelcomeAppFragmentInflater inflates the layout, looks
 * the views up and builds it.
 */
public final class WelcomeAppFragmentLayoutBinding implements ViewBinding {

    // The views under the names the welcome screen reads, in the constructor's order: b close,
    // c sign-in button, d imagen, e imageView, f textView, g textView2, h subtitle, i title.

    public final ScrollView root;

    public final AppCompatButton b;

    public final AppCompatButton c;

    public final AppCompatImageView d;

    public final AppCompatImageView e;

    public final TextView f;

    public final AppCompatTextView g;

    public final TextView h;

    public final TextView i;

    public WelcomeAppFragmentLayoutBinding(ScrollView rootView, AppCompatButton buttonClose,
            AppCompatButton buttonIWantToSignIn, AppCompatImageView imagen,
            AppCompatImageView imageView, TextView textView, AppCompatTextView textView2,
            TextView textViewSubtitle, TextView textViewTitle) {
        this.root = rootView;
        this.b = buttonClose;
        this.c = buttonIWantToSignIn;
        this.d = imagen;
        this.e = imageView;
        this.f = textView;
        this.g = textView2;
        this.h = textViewSubtitle;
        this.i = textViewTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
