/*
 * Inflates or binds my_content_layout, a LinearLayout root that holds a LinearLayout with a text
 * and two buttons, plus a RecyclerView. Both inflate overloads end in bind. bind looks up the five
 * views in order and throws a NullPointerException naming the first resource id that is not
 * present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nordetor.ser.R;

/**
 * Binding of my_content_layout: emptyView, emptyText, firstButton, secondButton, recyclerView.
 */
public final class MyContentLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final AppCompatButton firstButton;

    @NonNull
    public final AppCompatButton secondButton;

    @NonNull
    public final RecyclerView recyclerView;

    public MyContentLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyView, @NonNull TextView emptyText, @NonNull AppCompatButton firstButton, @NonNull AppCompatButton secondButton, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.emptyText = emptyText;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for an unattached inflation with no parent, so the root gets no layout params tied
     * to a parent.
     */
    @NonNull
    public static MyContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyContentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // inflate never attaches the view itself. The attachToParent branch adds it and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.my_content_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view; throws naming the first id the layout lacks.
     */
    @NonNull
    public static MyContentLayoutBinding bind(@NonNull View rootView) {
        // Starts at 0 but is always overwritten before the first possible break, so the error path
        // never resolves id 0.
        int id = 0;
        missingId: {
            id = R.id.emptyView;
            // The generic lookup takes its target type from the variable, so a view of another
            // type with this id throws ClassCastException at this assignment.
            LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.emptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }
            id = R.id.firstButton;
            AppCompatButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }
            id = R.id.secondButton;
            AppCompatButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // rootView must be a LinearLayout, and this cast is the only check on the root's type,
            // made after all five children are found.
            return new MyContentLayoutBinding((LinearLayout) rootView, emptyView, emptyText, firstButton, secondButton, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
