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

    public final FrameLayout root;

    public final AppCompatButton buttonClose;

    public final AppCompatButton buttonIWantToSignIn;

    public final AppCompatImageView imagen;

    public final AppCompatImageView imagen1;

    public final AppCompatTextView textViewFirst;

    public final AppCompatTextView textViewSecond;

    public final AppCompatTextView textViewThird;

    public final AppCompatTextView textViewFourth;

    public final AppCompatTextView textViewFifth;

    public WelcomeMoreInfoLayoutBinding(FrameLayout rootView, AppCompatButton buttonClose,
            AppCompatButton buttonIWantToSignIn, AppCompatImageView imagen,
            AppCompatImageView imagen1, AppCompatTextView textViewFirst,
            AppCompatTextView textViewSecond, AppCompatTextView textViewThird,
            AppCompatTextView textViewFourth, AppCompatTextView textViewFifth) {
        this.root = rootView;
        this.buttonClose = buttonClose;
        this.buttonIWantToSignIn = buttonIWantToSignIn;
        this.imagen = imagen;
        this.imagen1 = imagen1;
        this.textViewFirst = textViewFirst;
        this.textViewSecond = textViewSecond;
        this.textViewThird = textViewThird;
        this.textViewFourth = textViewFourth;
        this.textViewFifth = textViewFifth;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
