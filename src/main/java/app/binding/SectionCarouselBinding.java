/*
 * Binds section_carousel, a ConstraintLayout root with a title TextView, a "see all"
 * ConstraintLayout and a RecyclerView. Its single inflate method inflates the layout and looks the
 * three children up in order, returning a binding when all exist and otherwise throwing with the
 * resource name of the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.nordetor.ser.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for section_carousel: one carousel row of the podcasts cover, with the section name, a
 * "see all" area (divider) and the horizontal list of cards.
 */
public final class SectionCarouselBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView messageText;

    /**
     * Holds the see-all container found by sectionCarouselSeeAll; it is typed as plain View even
     * though the lookup casts it to ConstraintLayout.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView recyclerView;

    public SectionCarouselBinding(@NonNull ConstraintLayout rootView, @NonNull TextView messageText,
            @NonNull View divider, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.messageText = messageText;
        this.divider = divider;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Unlike the other bindings here, there is no attach flag or separate bind; lookup happens
     * inline after inflating.
     */
    @NonNull
    public static SectionCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Not attached to parent. The caller adds getRoot() itself.
        View root = inflater.inflate(R.layout.section_carousel, parent, false);
        // Every break is preceded by an assignment to id, so the throw below always names the
        // absent view.
        int id;
        missingId: {
            id = R.id.sectionCarouselTitle;
            TextView messageText = (TextView) ViewBindings.findChildViewById(root, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.sectionCarouselSeeAll;
            ConstraintLayout divider = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.sectionCarouselList;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root cast requires section_carousel's root to be a ConstraintLayout.
            return new SectionCarouselBinding((ConstraintLayout) root, messageText, divider, recyclerView);
        }
        // If sectionCarouselList alone is missing, the first two lookups pass and the message
        // names that id.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
