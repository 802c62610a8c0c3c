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

    public final ScrollView root;

    public final AppCompatButton buttonClose;

    public final AppCompatButton buttonIWantToSignIn;

    public final AppCompatImageView imagen;

    public final AppCompatImageView imageView;

    public final TextView textView;

    public final AppCompatTextView textView2;

    public final TextView textViewSubtitle;

    public final TextView textViewTitle;

    public WelcomeAppFragmentLayoutBinding(ScrollView rootView, AppCompatButton buttonClose,
            AppCompatButton buttonIWantToSignIn, AppCompatImageView imagen,
            AppCompatImageView imageView, TextView textView, AppCompatTextView textView2,
            TextView textViewSubtitle, TextView textViewTitle) {
        this.root = rootView;
        this.buttonClose = buttonClose;
        this.buttonIWantToSignIn = buttonIWantToSignIn;
        this.imagen = imagen;
        this.imageView = imageView;
        this.textView = textView;
        this.textView2 = textView2;
        this.textViewSubtitle = textViewSubtitle;
        this.textViewTitle = textViewTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
