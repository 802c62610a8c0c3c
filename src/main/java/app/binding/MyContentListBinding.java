/*
 * Inflates or binds my_content_list, a FrameLayout root with one required RecyclerView. The three
 * inflate overloads narrow to the full form, which can attach the root to parent and then calls
 * bind. bind performs the single lookup and reports a missing view by its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nordetor.ser.R;

/**
 * Binding of my_content_list: recyclerView.
 */
public final class MyContentListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    public MyContentListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Same as passing a null parent and false.
     */
    @NonNull
    public static MyContentListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The saved-content adapter's form: inflated for parent, not attached to it. */
    @NonNull
    public static MyContentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static MyContentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Here parent only shapes the layout params. The view joins parent only in the branch
        // below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.my_content_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view; throws naming the first id the layout lacks.
     */
    @NonNull
    public static MyContentListBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            // The id looked up is myContentRecycler, not recyclerView, so a missing view is
            // reported under that name while the field keeps the name recyclerView.
            id = R.id.myContentRecycler;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // rootView must be a FrameLayout, or this cast throws ClassCastException after the
            // child has already been found.
            return new MyContentListBinding((FrameLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
