/*
 * Builds the home screen's binding. inflate creates activity_home, bind looks up eleven required
 * views by id and hands them to the private constructor, and the constructor derives the rest.
 * Several public fields are aliases: drawerLayout and menu are the root drawer, bottomSheet is
 * playerView, and navBar wraps the root to close its drawers. The two drawer rows are found in the
 * constructor with findViewById rather than in bind, so bind's missing-view check does not cover
 * them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.nordetor.ser.R;
import com.nordetor.ser.presentation.components.topMessageComponent.CustomMessageTop;
import com.nordetor.ser.presentation.screens.player.PlayerView;
import com.tritondigital.ads.SyncBannerView;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for activity_home, the home shell: a drawer (favourite stations, interests, two
 * options) around the nav host, the bottom bar, the bottom-sheet player, the sync banner and the
 * top message. The root is the drawer, so drawerLayout and menu are the root itself; bottomSheet
 * is the player view, which carries the bottom-sheet behaviour.
 */
public final class HomeBinding implements ViewBinding {
    /**
     * Private, but getRoot returns it, and drawerLayout and menu hold the same object.
     */
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final DrawerLayout menu;

    @NonNull
    public final FragmentContainerView navHostContainer;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final PlayerView bottomSheet;

    @NonNull
    public final AppCompatImageView menuButton;

    @NonNull
    public final View drawerPrimaryOption;

    @NonNull
    public final View drawerSecondaryOption;

    /** The drawer's rows "Boletines" and "Todos los programas". */
    @NonNull
    public final View drawerBulletins;

    @NonNull
    public final View drawerAllPrograms;

    @NonNull
    public final LinearLayout favouriteStationsLayout;

    @NonNull
    public final RecyclerView stationsList;

    @NonNull
    public final RecyclerView interestsList;

    /** The drawer under the name the interest rows close it by. */
    @NonNull
    public final NavBar navBar;

    @NonNull
    public final SyncBannerView syncBannerView;

    @NonNull
    public final CustomMessageTop topMessage;

    /**
     * Only bind calls this, so the eleven view arguments have passed its null checks. The drawer
     * rows looked up here have not.
     */
    private HomeBinding(@NonNull DrawerLayout rootView,
            @NonNull FragmentContainerView navHostContainer,
            @NonNull BottomNavigationView bottomNavigation, @NonNull PlayerView playerView,
            @NonNull AppCompatImageView menuButton, @NonNull View drawerPrimaryOption,
            @NonNull View drawerSecondaryOption, @NonNull LinearLayout favouriteStationsLayout,
            @NonNull RecyclerView stationsList, @NonNull RecyclerView interestsList,
            @NonNull SyncBannerView syncBannerView, @NonNull CustomMessageTop topMessage) {
        this.rootView = rootView;
        // Same reference as rootView, published under other names, so opening or closing through
        // any of them acts on the one drawer.
        this.drawerLayout = rootView;
        this.menu = rootView;
        this.navHostContainer = navHostContainer;
        this.bottomNavigation = bottomNavigation;
        this.playerView = playerView;
        // bottomSheet and playerView are one PlayerView; no second view is looked up.
        this.bottomSheet = playerView;
        this.menuButton = menuButton;
        this.drawerPrimaryOption = drawerPrimaryOption;
        this.drawerSecondaryOption = drawerSecondaryOption;
        // Built from the root, so navBar.collapse() acts on the same DrawerLayout as drawerLayout
        // and menu.
        this.navBar = new NavBar(rootView);
        // findViewById searches the root and everything under it and returns null when the id is
        // absent. Unlike bind's lookups, no exception names a missing view, so a layout without
        // these ids leaves the fields null.
        this.drawerBulletins = rootView.findViewById(R.id.drawerBulletins);
        this.drawerAllPrograms = rootView.findViewById(R.id.drawerAllPrograms);
        this.favouriteStationsLayout = favouriteStationsLayout;
        this.stationsList = stationsList;
        this.interestsList = interestsList;
        this.syncBannerView = syncBannerView;
        this.topMessage = topMessage;
    }

    /** The drawer seen as a menu bar: collapse() closes it. */
    public static final class NavBar {
        private final DrawerLayout drawer;

        NavBar(DrawerLayout drawer) {
            this.drawer = drawer;
        }

        /**
         * closeDrawers closes every open drawer child of the layout. It reports nothing about
         * whether any drawer was open.
         */
        public void collapse() {
            drawer.closeDrawers();
        }
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout params from the XML are not resolved, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so the return value is the drawer itself rather than parent.
        // It is attached by hand next, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a missing view fails with the root already in parent.
        return bind(root);
    }

    @NonNull
    public static HomeBinding bind(@NonNull View root) {
        int id;
        // Each lookup sets id first and breaks out of the block on null, and the code after the
        // block reports that id. For example, if only topMessage is absent, every lookup up to
        // syncBannerView succeeds and the error names the topMessage resource.
        missingId: {
            id = R.id.navHostContainer;
            FragmentContainerView navHostContainer = (FragmentContainerView) ViewBindings.findChildViewById(root, id);
            if (navHostContainer == null) {
                break missingId;
            }

            id = R.id.bottomNavigation;
            BottomNavigationView bottomNavigation = (BottomNavigationView) ViewBindings.findChildViewById(root, id);
            if (bottomNavigation == null) {
                break missingId;
            }

            id = R.id.playerView;
            PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(root, id);
            if (playerView == null) {
                break missingId;
            }

            id = R.id.menuButton;
            AppCompatImageView menuButton = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (menuButton == null) {
                break missingId;
            }

            id = R.id.drawerPrimaryOption;
            // The drawer options are bound as plain View, so any view type under these ids passes.
            View drawerPrimaryOption = ViewBindings.findChildViewById(root, id);
            if (drawerPrimaryOption == null) {
                break missingId;
            }

            id = R.id.drawerSecondaryOption;
            View drawerSecondaryOption = ViewBindings.findChildViewById(root, id);
            if (drawerSecondaryOption == null) {
                break missingId;
            }

            id = R.id.favouriteStationsLayout;
            LinearLayout favouriteStationsLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (favouriteStationsLayout == null) {
                break missingId;
            }

            id = R.id.stationsList;
            RecyclerView stationsList = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (stationsList == null) {
                break missingId;
            }

            id = R.id.interestsList;
            RecyclerView interestsList = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (interestsList == null) {
                break missingId;
            }

            id = R.id.syncBannerView;
            SyncBannerView syncBannerView = (SyncBannerView) ViewBindings.findChildViewById(root, id);
            if (syncBannerView == null) {
                break missingId;
            }

            id = R.id.topMessage;
            CustomMessageTop topMessage = (CustomMessageTop) ViewBindings.findChildViewById(root, id);
            if (topMessage == null) {
                break missingId;
            }

            // Casting root to DrawerLayout throws ClassCastException if activity_home's root is
            // another type. The constructor then derives the aliases and the drawer rows.
            return new HomeBinding((DrawerLayout) root, navHostContainer, bottomNavigation,
                    playerView, menuButton, drawerPrimaryOption, drawerSecondaryOption,
                    favouriteStationsLayout, stationsList, interestsList, syncBannerView,
                    topMessage);
        }
        // getResourceName expands the failing id into its package:type/entry name for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
