/*
 * Inflates more_information and pairs its FrameLayout root with the single
 * MoreInformationRecyclerView it must contain. Apart from the constructor, inflate is the only way
 * to build one. It can attach the root to parent and uses the same labelled-block lookup as the
 * other bindings.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordetor.ser.R;
import com.nordetor.ser.presentation.components.recyclerMoreInformation.MoreInformationRecyclerView;

import androidx.viewbinding.ViewBindings;

/**
 * Binding of more_information: the "more information" links under a news detail.
 */
public final class MoreInformationBinding implements ViewBinding {

    /**
     * Named root rather than rootView, and returned by getRoot as a plain View.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final MoreInformationRecyclerView container;

    public MoreInformationBinding(@NonNull FrameLayout rootView,
            @NonNull MoreInformationRecyclerView container) {
        this.root = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /**
     * Inflates more_information, attaching it to parent only when attachToParent is set, and fails
     * with the name of the first required view that is absent.
     */
    @NonNull
    public static MoreInformationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the view by itself. The check below adds it to parent, which
        // must not be null in that case.
        View root = inflater.inflate(R.layout.more_information, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        missingId: {
            id = R.id.container;
            // The lookup is cast to the custom recycler type, so a view with this id of another
            // class fails with ClassCastException instead of the missing-id error.
            MoreInformationRecyclerView container = (MoreInformationRecyclerView) ViewBindings.findChildViewById(root, id);
            if (container == null) {
                break missingId;
            }
            return new MoreInformationBinding((FrameLayout) root, container);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
