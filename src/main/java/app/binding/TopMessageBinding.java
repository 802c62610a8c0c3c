/*
 * Pairs a root ConstraintLayout with one CustomMessageTop view. It has no inflate, so the caller
 * builds it from views it already holds, and getRoot returns the root exactly as given.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nordetor.ser.presentation.components.topMessageComponent.CustomMessageTop;

import androidx.viewbinding.ViewBinding;

public final class TopMessageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CustomMessageTop messageView;

    public TopMessageBinding(@NonNull ConstraintLayout rootView, @NonNull CustomMessageTop messageView) {
        this.rootView = rootView;
        this.messageView = messageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
