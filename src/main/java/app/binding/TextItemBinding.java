/*
 * Binds a row made of a root and one content view, inflating one of two layouts. The
 * three-argument inflate picks the layout by parent type: a NewsCoversRecyclerView parent gets the
 * most-listened news layout as variant 0, and any other parent gets the text item layout as
 * variant 1. Attachment to the parent happens only after the binding is built. contentView is
 * typed as View because the two layouts put different widgets there.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordetor.ser.R;
import com.nordetor.ser.presentation.components.recyclerNewsCovers.NewsCoversRecyclerView;
import androidx.viewbinding.ViewBindings;

public final class TextItemBinding implements ViewBinding {

    // Which of the layouts sharing this binding class it was built for.
    public final int variant;

    public final ConstraintLayout root;

    public final View contentView;

    public TextItemBinding(ConstraintLayout rootView, View contentView, int variant) {
        this.variant = variant;
        this.root = rootView;
        this.contentView = contentView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        switch (variant) {
            case 0:
                return root;
            default:
                return root;
        }
    }

    /**
     * The three-argument form the list adapters call. In the news list (whose one row of this
     * binding is the most-listened news) the content view is that row's list: variant 0.
     */
    @NonNull
    public static TextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Any parent that is not a NewsCoversRecyclerView, including null, takes the text item
        // path. Null fails the instanceof check.
        TextItemBinding binding = parent instanceof NewsCoversRecyclerView ? mostListened(inflater, parent) : inflate(inflater, parent);
        if (attachToParent && parent != null) {
            parent.addView(binding.getRoot());
        }
        return binding;
    }

    private static TextItemBinding mostListened(LayoutInflater inflater, ViewGroup parent) {
        // Loads a different layout from the two-argument inflate. The content view is fetched with
        // findViewById, and no presence check is done here.
        View root = inflater.inflate(com.nordetor.ser.R.layout.most_listened_news, parent, false);
        return new TextItemBinding((ConstraintLayout) root, root.findViewById(com.nordetor.ser.R.id.contentView), 0);
    }

    @NonNull
    public static TextItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.text_item, parent, false);
        // Cast before the look-up, so a non-ConstraintLayout root throws a ClassCastException
        // before a missing contentView can be reported.
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        int id;
        missingId: {
            id = R.id.contentView;
            AppCompatTextView contentView = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
            if (contentView == null) {
                break missingId;
            }

            // Variant 1 marks the text item layout, and variant 0 marks the most-listened layout
            // from mostListened.
            return new TextItemBinding(rootLayout, contentView, 1);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
