package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of confirm_dialog (ConfirmDialog): the root and its cancel and confirm buttons; the
 * dialog checks the two text views itself. variant tells which layout built it.
 */
public final class ConfirmDialogBinding implements ViewBinding {
    public final int variant;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton cancelButton;

    @NonNull
    public final AppCompatButton confirmButton;

    public ConfirmDialogBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton cancelButton,
            @NonNull AppCompatButton confirmButton, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
