package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for item_title, whose root is the title text itself (rootView and titleText are the same
 * view).
 */
public final class TitleBinding implements ViewBinding {
    // Which of the layouts sharing this binding class it was built for.
    public final int variant;

    @NonNull
    public final AppCompatTextView rootView;

    @NonNull
    public final View titleText;

    public TitleBinding(@NonNull AppCompatTextView rootView, @NonNull View titleText, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
