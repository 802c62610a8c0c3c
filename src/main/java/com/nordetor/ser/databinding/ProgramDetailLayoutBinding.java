/*
 * Turns one inflated program_detail_layout into an object with a final field for each view it
 * needs, so screen code reads typed references instead of searching the tree. The only inflate
 * method takes a parent and an attach flag, inflates unattached and passes the root to bind. bind
 * checks sixteen child views in order and either builds the binding or throws, naming the first
 * view missing. Here the root is a FrameLayout and the pull-to-refresh view is a child found by
 * its own id, so rootView and swipeRefreshLayout are different objects.
 */
package com.nordetor.ser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import androidx.viewbinding.ViewBindings;

/**
 * Holder for the programme detail screen: header (image, name, presenters, time), the expandable info block with its buttons, follow and participate buttons, the sections row, the content list (pull to refresh), progress bar and sticky ad.
 */
public final class ProgramDetailLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Looked up below the root like any other child, so bind fails if the layout lacks it.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final ImageView programImage;

    @NonNull
    public final TextView programName;

    @NonNull
    public final TextView txtName;

    @NonNull
    public final TextView presenter;

    @NonNull
    public final TextView time;

    /**
     * Both expandButton and collapseButton are required: bind throws if either one is absent.
     */
    @NonNull
    public final ImageView expandButton;

    @NonNull
    public final ImageView collapseButton;

    @NonNull
    public final LinearLayout infoLayout;

    /**
     * Typed as TextView, so the layout may put any TextView subclass, such as a Button, under this
     * id and the one below.
     */
    @NonNull
    public final TextView programFavouriteSection;

    @NonNull
    public final TextView randomPlayerButton;

    /**
     * sectionRecycler and recyclerView have separate ids and are both required; a layout with only
     * one list fails in bind.
     */
    @NonNull
    public final RecyclerView sectionRecycler;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final StickyAdView stickyAd;

    /**
     * Public, so a binding can be built without bind; in that case nothing here checks the
     * arguments against null.
     */
    public ProgramDetailLayoutBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ImageView programImage, @NonNull TextView programName, @NonNull TextView txtName, @NonNull TextView presenter, @NonNull TextView time, @NonNull ImageView expandButton, @NonNull ImageView collapseButton, @NonNull LinearLayout infoLayout, @NonNull TextView programFavouriteSection, @NonNull TextView randomPlayerButton, @NonNull RecyclerView sectionRecycler, @NonNull RecyclerView recyclerView, @NonNull ProgressBar progressBar, @NonNull StickyAdView stickyAd) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.programImage = programImage;
        this.programName = programName;
        this.txtName = txtName;
        this.presenter = presenter;
        this.time = time;
        this.expandButton = expandButton;
        this.collapseButton = collapseButton;
        this.infoLayout = infoLayout;
        this.programFavouriteSection = programFavouriteSection;
        this.randomPlayerButton = randomPlayerButton;
        this.sectionRecycler = sectionRecycler;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.stickyAd = stickyAd;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * There is no one-argument inflate here, so callers always pass a parent (possibly null) and
     * say whether to attach.
     */
    @NonNull
    public static ProgramDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the view afterwards, so the binding always wraps this
        // layout's own root; parent is still used for the root's layout parameters.
        View root = inflater.inflate(R.layout.program_detail_layout, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgramDetailLayoutBinding bind(@NonNull View root) {
        // Keeps the id of the lookup in progress, so the throw after the block can name the view
        // that was missing.
        int id;
        // A null lookup breaks out of this block at once. Example: if only stickyAd is absent,
        // fifteen lookups succeed, id is left at stickyAd, and the message names it.
        missingId: {
            id = R.id.toolbar;
            // findChildViewById searches only below the root. A view of the wrong class under an
            // id makes its cast throw ClassCastException instead of the missing-view error.
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(root, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.programImage;
            ImageView programImage = (ImageView) ViewBindings.findChildViewById(root, id);
            if (programImage == null) {
                break missingId;
            }

            id = R.id.programName;
            TextView programName = (TextView) ViewBindings.findChildViewById(root, id);
            if (programName == null) {
                break missingId;
            }

            id = R.id.txtName;
            TextView txtName = (TextView) ViewBindings.findChildViewById(root, id);
            if (txtName == null) {
                break missingId;
            }

            id = R.id.presenter;
            TextView presenter = (TextView) ViewBindings.findChildViewById(root, id);
            if (presenter == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = (TextView) ViewBindings.findChildViewById(root, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.expandButton;
            ImageView expandButton = (ImageView) ViewBindings.findChildViewById(root, id);
            if (expandButton == null) {
                break missingId;
            }

            id = R.id.collapseButton;
            ImageView collapseButton = (ImageView) ViewBindings.findChildViewById(root, id);
            if (collapseButton == null) {
                break missingId;
            }

            id = R.id.infoLayout;
            LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.programFavouriteSection;
            TextView programFavouriteSection = (TextView) ViewBindings.findChildViewById(root, id);
            if (programFavouriteSection == null) {
                break missingId;
            }

            id = R.id.randomPlayerButton;
            TextView randomPlayerButton = (TextView) ViewBindings.findChildViewById(root, id);
            if (randomPlayerButton == null) {
                break missingId;
            }

            id = R.id.sectionRecycler;
            RecyclerView sectionRecycler = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (sectionRecycler == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.stickyAd;
            StickyAdView stickyAd = (StickyAdView) ViewBindings.findChildViewById(root, id);
            if (stickyAd == null) {
                break missingId;
            }

            // The root must be a FrameLayout. The remaining arguments follow the same order as the
            // lookups above, which is also the constructor's parameter order.
            return new ProgramDetailLayoutBinding((FrameLayout) root, toolbar, swipeRefreshLayout, programImage, programName, txtName, presenter, time, expandButton, collapseButton, infoLayout, programFavouriteSection, randomPlayerButton, sectionRecycler, recyclerView, progressBar, stickyAd);
        }
        // Converts the integer id into its resource name, so the message points at the exact view
        // the layout lacks.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
