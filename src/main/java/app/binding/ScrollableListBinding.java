/*
 * Binds a scrollable section with an image, a recycler and a title. inflate loads the layout,
 * attaches it to the parent when asked, and then checks eight child ids in a fixed order. It
 * throws a NullPointerException naming the first missing one. Only five views are kept: the root,
 * an inner contentLayout found by id, the image, the recycler and the title.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.nordetor.ser.R;

public final class ScrollableListBinding implements ViewBinding {

    public final ConstraintLayout root;

    /**
     * Unlike the content and play-button cards, this is a separate view found by its own id, not
     * the root itself.
     */
    public final ConstraintLayout contentLayout;

    public final AppCompatImageView imageView;

    public final RecyclerView recyclerView;

    public final TextView titleText;

    public ScrollableListBinding(ConstraintLayout rootView, ConstraintLayout contentLayout,
            AppCompatImageView imageView, RecyclerView recyclerView, TextView titleText) {
        this.root = rootView;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ScrollableListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.scrollable_list, parent, false);
        // Attachment happens before the id checks below. parent must be non-null whenever
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }

        int id;
        // Order of checks: containerLayout, contentLayout, imageView3, leftView2, recyclerView3,
        // scrollView, subtitleText2, titleText4. id always holds the current one, so a break
        // leaves it naming the first view not found.
        missingId: {
            id = R.id.containerLayout;
            ConstraintLayout containerLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.imageView3;
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.leftView2;
            AppCompatImageView leftView = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (leftView == null) {
                break missingId;
            }

            id = R.id.recyclerView3;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(root, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.subtitleText2;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.titleText4;
            TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missingId;
            }

            // Throws a ClassCastException if the layout root is not a ConstraintLayout.
            return new ScrollableListBinding((ConstraintLayout) root, contentLayout, imageView, recyclerView,
                    titleText);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
