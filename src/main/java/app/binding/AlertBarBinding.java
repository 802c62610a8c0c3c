package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the alert bar row of the home cover: its label, the alert text, the link action and
 * the card that takes the tap. The home adapter looks the views up and builds it.
 */
public final class AlertBarBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView action;

    @NonNull
    public final CardView card;

    public AlertBarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label,
            @NonNull TextView text, @NonNull TextView action, @NonNull CardView card) {
        this.root = rootView;
        this.label = label;
        this.text = text;
        this.action = action;
        this.card = card;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
