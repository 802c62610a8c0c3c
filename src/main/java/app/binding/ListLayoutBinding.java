/*
 * Binds the list_layout layout. inflate inflates it unattached and checks eight child ids in
 * order. It then either constructs the binding or throws a NullPointerException naming the first
 * id it did not find. Five of the eight found views are kept, alongside the root: the header, the
 * body, one image, the RecyclerView and a title text.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.nordetor.ser.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ListLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout bodyLayout;

    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    public ListLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout headerLayout,
            @NonNull ConstraintLayout bodyLayout, @NonNull AppCompatImageView avatarImage,
            @NonNull RecyclerView recyclerView, @NonNull TextView titleText) {
        // Stores the views as given. When called from inflate, all of them were found non-null.
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.avatarImage = avatarImage;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the stored root, which is the inflated layout for bindings made by inflate.
        return rootView;
    }

    @NonNull
    public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Inflated with attachToRoot false, so the caller decides where the root goes.
        View root = inflater.inflate(R.layout.list_layout, parent, false);
        int id;
        // Labelled block: each null lookup breaks to the error path after it. id keeps the last
        // searched id, so the message can name it.
        missingId: {
            // constraintHeader becomes headerLayout, and constraintLayout, below, becomes
            // bodyLayout.
            id = R.id.constraintHeader;
            ConstraintLayout constraintHeader = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (constraintHeader == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (constraintLayout == null) {
                break missingId;
            }

            // imageBackground, imageVerificado and textPerson must all exist, but none of them is
            // stored.
            id = R.id.imageBackground;
            AppCompatImageView imageBackground = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (imageBackground == null) {
                break missingId;
            }

            // imageProfile is the only image kept, as avatarImage.
            id = R.id.imageProfile;
            AppCompatImageView imageProfile = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (imageProfile == null) {
                break missingId;
            }

            id = R.id.imageVerificado;
            AppCompatImageView imageVerificado = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (imageVerificado == null) {
                break missingId;
            }

            id = R.id.recyclerList;
            RecyclerView recyclerList = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (recyclerList == null) {
                break missingId;
            }

            id = R.id.textPerson;
            TextView textPerson = (TextView) ViewBindings.findChildViewById(root, id);
            if (textPerson == null) {
                break missingId;
            }

            // titleComment, not textPerson, is the view that fills titleText.
            id = R.id.titleComment;
            TextView titleComment = (TextView) ViewBindings.findChildViewById(root, id);
            if (titleComment == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so list_layout's top element must be one or
            // this throws ClassCastException.
            return new ListLayoutBinding((ConstraintLayout) root, constraintHeader, constraintLayout, imageProfile,
                    recyclerList, titleComment);
        }
        // Reached only through a break, with id set to the lookup that returned null.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
