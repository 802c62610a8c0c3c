/*
 * Inflates fragment_bulletin and collects its views into the binding. The lookups run through a
 * labelled block that stops at the first missing view. The constructor itself takes whatever it is
 * given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordetor.ser.R;
import com.nordetor.ser.presentation.components.recyclerBulletin.BulletinRecyclerView;

import androidx.viewbinding.ViewBindings;

/**
 * Binding of the daily bulletins screen: back, change station, the empty message and the list.
 */
public final class BulletinBinding implements ViewBinding {

    public final LinearLayout root;

    public final ImageView btBack;

    public final TextView btChangeStation;

    public final TextView tvEmpty;

    public final BulletinRecyclerView rvBulletins;

    /**
     * Stores the views as given, without lookups or checks.
     */
    public BulletinBinding(LinearLayout rootView, ImageView btBack, TextView btChangeStation,
            TextView tvEmpty, BulletinRecyclerView rvBulletins) {
        this.root = rootView;
        this.btBack = btBack;
        this.btChangeStation = btChangeStation;
        this.tvEmpty = tvEmpty;
        this.rvBulletins = rvBulletins;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static BulletinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_bulletin, parent, false);
        // Attaching is skipped when parent is null, even if attachToParent is set, so a null
        // parent never reaches addView.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // id tracks the lookup in progress. After a break it names the missing view, for example
        // R.id.bulletin_empty when the empty message is absent.
        int id;
        missingId: {
            id = R.id.bulletin_back;
            ImageView btBack = (ImageView) ViewBindings.findChildViewById(root, id);
            if (btBack == null) {
                break missingId;
            }
            id = R.id.bulletin_change_station;
            TextView btChangeStation = (TextView) ViewBindings.findChildViewById(root, id);
            if (btChangeStation == null) {
                break missingId;
            }
            id = R.id.bulletin_empty;
            TextView tvEmpty = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvEmpty == null) {
                break missingId;
            }
            id = R.id.bulletin_list;
            // The list must be the custom BulletinRecyclerView. A plain RecyclerView under this id
            // would fail the cast.
            BulletinRecyclerView rvBulletins = (BulletinRecyclerView) ViewBindings.findChildViewById(root, id);
            if (rvBulletins == null) {
                break missingId;
            }
            // The layout's root must be a LinearLayout for this cast.
            return new BulletinBinding((LinearLayout) root, btBack, btChangeStation, tvEmpty, rvBulletins);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
