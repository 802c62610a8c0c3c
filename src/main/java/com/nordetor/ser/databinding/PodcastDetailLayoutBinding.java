/*
 * Binds one inflated podcast_detail_layout. Its root is itself the SwipeRefreshLayout, so the
 * binding exposes that view twice, as rootView and as swipeRefresh. Only a three-argument inflate
 * exists; it inflates unattached, optionally adds the tree to the parent, and hands the root to
 * bind. bind looks up ten views with plain findViewById inside nested checks, and any miss falls
 * through to one throw that names the last id tried.
 */
package com.nordetor.ser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.nordetor.ads.StickyAdView;
import com.nordetor.ser.R;

/**
 * The podcast detail screen: toolbar, header (cover, play and subscribe buttons), the list of
 * audios under pull-to-refresh, the loading indicator and the sticky ad slot.
 */
public final class PodcastDetailLayoutBinding implements ViewBinding {
    @NonNull
    public final SwipeRefreshLayout rootView;

    /**
     * The same object as rootView; the constructor has no separate parameter for it and fills it
     * from rootView.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final Toolbar toolbarButton;

    @NonNull
    public final TextView toolbarText;

    /**
     * headerLayout, playButton and playerView are declared as plain View, so bind accepts any view
     * class under those ids, and callers must cast before using anything class-specific.
     */
    @NonNull
    public final View headerLayout;

    @NonNull
    public final ImageView imgCircular;

    @NonNull
    public final View playButton;

    @NonNull
    public final View playerView;

    @NonNull
    public final TextView subscriptionButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final StickyAdView stickyView;

    /**
     * Public; because swipeRefresh is derived from rootView, callers pass eleven views rather than
     * twelve, and nothing here checks them for null.
     */
    public PodcastDetailLayoutBinding(@NonNull SwipeRefreshLayout rootView, @NonNull Toolbar toolbarButton,
            @NonNull TextView toolbarText, @NonNull View headerLayout, @NonNull ImageView imgCircular,
            @NonNull View playButton, @NonNull View playerView, @NonNull TextView subscriptionButton,
            @NonNull RecyclerView recyclerView, @NonNull ProgressBar progressBar,
            @NonNull StickyAdView stickyView) {
        this.rootView = rootView;
        this.swipeRefresh = rootView;
        this.toolbarButton = toolbarButton;
        this.toolbarText = toolbarText;
        this.headerLayout = headerLayout;
        this.imgCircular = imgCircular;
        this.playButton = playButton;
        this.playerView = playerView;
        this.subscriptionButton = subscriptionButton;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.stickyView = stickyView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PodcastDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added by hand, so the binding always wraps the
        // layout's own root. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.podcast_detail_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PodcastDetailLayoutBinding bind(@NonNull View root) {
        // findViewById also matches the root itself if it carries the id, whereas
        // ViewBindings.findChildViewById, used by the other bindings here, searches only below the
        // root.
        int id = R.id.toolbarButton;
        // findViewById is generic, so a view of another class under this id throws
        // ClassCastException at the assignment instead of returning null.
        Toolbar toolbarButton = root.findViewById(id);
        // Each level runs only if the previous view was found, and id is updated before each
        // lookup. Example: if toolbarButton and toolbarText exist but headerLayout does not, id
        // stays at headerLayout and the final throw names it.
        if (toolbarButton != null) {
            id = R.id.toolbarText;
            TextView toolbarText = root.findViewById(id);
            if (toolbarText != null) {
                id = R.id.headerLayout;
                View headerLayout = root.findViewById(id);
                if (headerLayout != null) {
                    id = R.id.imgCircular;
                    ImageView imgCircular = root.findViewById(id);
                    if (imgCircular != null) {
                        id = R.id.playButton;
                        View playButton = root.findViewById(id);
                        if (playButton != null) {
                            id = R.id.playerView;
                            View playerView = root.findViewById(id);
                            if (playerView != null) {
                                id = R.id.subscriptionButton;
                                TextView subscriptionButton = root.findViewById(id);
                                if (subscriptionButton != null) {
                                    id = R.id.recyclerView;
                                    RecyclerView recyclerView = root.findViewById(id);
                                    if (recyclerView != null) {
                                        id = R.id.progressBar;
                                        ProgressBar progressBar = root.findViewById(id);
                                        if (progressBar != null) {
                                            id = R.id.stickyView;
                                            StickyAdView stickyView = root.findViewById(id);
                                            if (stickyView != null) {
                                                // The root must be a SwipeRefreshLayout, because the
                                                // constructor stores it both as rootView and as
                                                // swipeRefresh.
                                                return new PodcastDetailLayoutBinding((SwipeRefreshLayout) root,
                                                        toolbarButton, toolbarText, headerLayout, imgCircular,
                                                        playButton, playerView, subscriptionButton, recyclerView,
                                                        progressBar, stickyView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, since the successful path returns inside
        // the innermost check.
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(id)));
    }
}
