package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of welcome_more_info_layout. WelcomeAppMoreInfoFragmentInflater inflates the layout,
 * looks the views up and builds it.
 */
public final class WelcomeMoreInfoLayoutBinding implements ViewBinding {

    // The views under the names the more-info screen reads, in the constructor's order: b close,
    // c sign-in button, d imagen, e imagen1, f to j the first to fifth texts.

    public final FrameLayout root;

    public final AppCompatButton b;

    public final AppCompatButton c;

    public final AppCompatImageView d;

    public final AppCompatImageView e;

    public final AppCompatTextView f;

    public final AppCompatTextView g;

    public final AppCompatTextView h;

    public final AppCompatTextView i;

    public final AppCompatTextView j;

    public WelcomeMoreInfoLayoutBinding(FrameLayout rootView, AppCompatButton buttonClose,
            AppCompatButton buttonIWantToSignIn, AppCompatImageView imagen,
            AppCompatImageView imagen1, AppCompatTextView textViewFirst,
            AppCompatTextView textViewSecond, AppCompatTextView textViewThird,
            AppCompatTextView textViewFourth, AppCompatTextView textViewFifth) {
        this.root = rootView;
        this.b = buttonClose;
        this.c = buttonIWantToSignIn;
        this.d = imagen;
        this.e = imagen1;
        this.f = textViewFirst;
        this.g = textViewSecond;
        this.h = textViewThird;
        this.i = textViewFourth;
        this.j = textViewFifth;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
