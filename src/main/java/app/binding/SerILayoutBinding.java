/*
 * Binds ser_i_layout, a LinearLayout root holding a TopBar, a row of text views and a button, an
 * inner LinearLayout, a TabLayout, a ViewPager2 and a StickyAdView. Callers inflate it through
 * either inflate overload, both of which end in bind; bind can also be called on a root inflated
 * elsewhere. bind fetches the ten children by id in the order written and returns a binding only
 * when every one is found, otherwise throwing with the first missing id. The fields are final and
 * set once in the constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.nordetor.ads.StickyAdView;
import com.nordetor.ser.R;
import com.nordetor.ser.presentation.components.topBar.TopBar;

/**
 * Binding of ser_i_layout: topbar, loginStatusLayout, userInitialName, hiUserName, myDataStatus, btnLogin, myInterestsContainer, tabLayout, vpTabs, containerSticky.
 */
public final class SerILayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TopBar topbar;

    @NonNull
    public final LinearLayout loginStatusLayout;

    @NonNull
    public final TextView userInitialName;

    @NonNull
    public final TextView hiUserName;

    @NonNull
    public final TextView myDataStatus;

    @NonNull
    public final AppCompatButton btnLogin;

    @NonNull
    public final LinearLayout myInterestsContainer;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 vpTabs;

    @NonNull
    public final StickyAdView containerSticky;

    public SerILayoutBinding(@NonNull LinearLayout rootView, @NonNull TopBar topbar, @NonNull LinearLayout loginStatusLayout, @NonNull TextView userInitialName, @NonNull TextView hiUserName, @NonNull TextView myDataStatus, @NonNull AppCompatButton btnLogin, @NonNull LinearLayout myInterestsContainer, @NonNull TabLayout tabLayout, @NonNull ViewPager2 vpTabs, @NonNull StickyAdView containerSticky) {
        this.rootView = rootView;
        this.topbar = topbar;
        this.loginStatusLayout = loginStatusLayout;
        this.userInitialName = userInitialName;
        this.hiUserName = hiUserName;
        this.myDataStatus = myDataStatus;
        this.btnLogin = btnLogin;
        this.myInterestsContainer = myInterestsContainer;
        this.tabLayout = tabLayout;
        this.vpTabs = vpTabs;
        this.containerSticky = containerSticky;
    }

    /**
     * The return type is narrowed to LinearLayout, so callers get the root without a cast.
     */
    @Override
    @NonNull
    public final LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attachment, so the root has no parent-supplied layout
     * parameters.
     */
    @NonNull
    public static SerILayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SerILayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is done by hand because passing true would make the inflater return the
        // parent instead of this layout's root.
        View root = inflater.inflate(R.layout.ser_i_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view; throws naming the first id the layout lacks.
     */
    @NonNull
    public static SerILayoutBinding bind(@NonNull View rootView) {
        // The 0 is a placeholder; each break follows a fresh assignment to id.
        int id = 0;
        missingId: {
            id = R.id.topbar;
            TopBar topbar = ViewBindings.findChildViewById(rootView, id);
            if (topbar == null) {
                break missingId;
            }
            id = R.id.loginStatusLayout;
            LinearLayout loginStatusLayout = ViewBindings.findChildViewById(rootView, id);
            if (loginStatusLayout == null) {
                break missingId;
            }
            id = R.id.userInitialName;
            TextView userInitialName = ViewBindings.findChildViewById(rootView, id);
            if (userInitialName == null) {
                break missingId;
            }
            id = R.id.hiUserName;
            TextView hiUserName = ViewBindings.findChildViewById(rootView, id);
            if (hiUserName == null) {
                break missingId;
            }
            id = R.id.myDataStatus;
            TextView myDataStatus = ViewBindings.findChildViewById(rootView, id);
            if (myDataStatus == null) {
                break missingId;
            }
            id = R.id.btnLogin;
            AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }
            id = R.id.myInterestsContainer;
            LinearLayout myInterestsContainer = ViewBindings.findChildViewById(rootView, id);
            if (myInterestsContainer == null) {
                break missingId;
            }
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.vpTabs;
            // A child with this id that is not a ViewPager2 fails with ClassCastException at this
            // assignment, not with the missing-view message.
            ViewPager2 vpTabs = ViewBindings.findChildViewById(rootView, id);
            if (vpTabs == null) {
                break missingId;
            }
            id = R.id.containerSticky;
            StickyAdView containerSticky = ViewBindings.findChildViewById(rootView, id);
            if (containerSticky == null) {
                break missingId;
            }
            // The root cast requires ser_i_layout's root to be a LinearLayout.
            return new SerILayoutBinding((LinearLayout) rootView, topbar, loginStatusLayout, userInitialName, hiUserName, myDataStatus, btnLogin, myInterestsContainer, tabLayout, vpTabs, containerSticky);
        }
        // For example, if the first nine lookups succeed but containerSticky is absent, id holds
        // R.id.containerSticky and the message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
