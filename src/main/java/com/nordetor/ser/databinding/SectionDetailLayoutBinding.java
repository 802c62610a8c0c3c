/*
 * Binds the section detail layout to typed fields. Unlike the other bindings, it keeps the root as
 * a plain View, so bind accepts any root type. bind walks fifteen ids in a fixed order inside one
 * labeled block, recording the current id before each lookup. The first miss breaks out, and the
 * code after the block turns that id into the exception message. Only when every lookup succeeds
 * does the block return a binding, so every field is non-null.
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
import androidx.viewbinding.ViewBinding;

import com.nordetor.ads.StickyAdView;
import com.nordetor.ser.R;
import com.nordetor.ser.presentation.components.recyclerDetailProgram.SectionContentRecyclerView;

import androidx.viewbinding.ViewBindings;

/**
 * Holder for a section's detail screen (layout section_detail_layout): the header (toolbar, image,
 * title, subtitle, the folding description with its up/down arrows, the follow, share and
 * download buttons), the content list with its progress bar, and the sticky ad.
 */
public final class SectionDetailLayoutBinding implements ViewBinding {
    /**
     * The view bind was given, stored without a cast; getRoot returns it.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final View container;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final View clHeadDescription;

    @NonNull
    public final TextView description;

    /**
     * ivUp, ivDown, clHeadDescription, shareButton and downloadButton are typed as plain View, so
     * only View methods such as click listeners and visibility reach them without a further cast.
     */
    @NonNull
    public final View ivUp;

    @NonNull
    public final View ivDown;

    @NonNull
    public final TextView button;

    @NonNull
    public final View shareButton;

    @NonNull
    public final View downloadButton;

    @NonNull
    public final SectionContentRecyclerView contentList;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final StickyAdView stickyAd;

    /**
     * Stores the sixteen views as given and does no checks of its own, so only bind's lookups keep
     * null out.
     */
    public SectionDetailLayoutBinding(@NonNull View rootView, @NonNull View container, @NonNull Toolbar toolbar, @NonNull ImageView image, @NonNull TextView title, @NonNull TextView subtitle, @NonNull View clHeadDescription, @NonNull TextView description, @NonNull View ivUp, @NonNull View ivDown, @NonNull TextView button, @NonNull View shareButton, @NonNull View downloadButton, @NonNull SectionContentRecyclerView contentList, @NonNull ProgressBar progressBar, @NonNull StickyAdView stickyAd) {
        this.rootView = rootView;
        this.container = container;
        this.toolbar = toolbar;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.clHeadDescription = clHeadDescription;
        this.description = description;
        this.ivUp = ivUp;
        this.ivDown = ivDown;
        this.button = button;
        this.shareButton = shareButton;
        this.downloadButton = downloadButton;
        this.contentList = contentList;
        this.progressBar = progressBar;
        this.stickyAd = stickyAd;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SectionDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout's own root, which bind needs; the parent
        // is passed only so the root gets matching layout params. An attachToParent of true with a
        // null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.section_detail_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SectionDetailLayoutBinding bind(@NonNull View root) {
        // Holds the id being looked up, so after a break it still names the view that was missing.
        int id;
        // Each break jumps past the return to the throw below. The block never ends normally,
        // since its last statement returns.
        missingId: {
            id = R.id.container;
            // findChildViewById searches the views under root, and each result is cast to the
            // field's type. A view with the right id but the wrong class therefore throws
            // ClassCastException rather than NullPointerException.
            View container = (View) ViewBindings.findChildViewById(root, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(root, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(root, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(root, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.clHeadDescription;
            View clHeadDescription = (View) ViewBindings.findChildViewById(root, id);
            if (clHeadDescription == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = (TextView) ViewBindings.findChildViewById(root, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.ivUp;
            View ivUp = (View) ViewBindings.findChildViewById(root, id);
            if (ivUp == null) {
                break missingId;
            }

            id = R.id.ivDown;
            View ivDown = (View) ViewBindings.findChildViewById(root, id);
            if (ivDown == null) {
                break missingId;
            }

            id = R.id.button;
            TextView button = (TextView) ViewBindings.findChildViewById(root, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.shareButton;
            View shareButton = (View) ViewBindings.findChildViewById(root, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.downloadButton;
            View downloadButton = (View) ViewBindings.findChildViewById(root, id);
            if (downloadButton == null) {
                break missingId;
            }

            id = R.id.contentList;
            SectionContentRecyclerView contentList = (SectionContentRecyclerView) ViewBindings.findChildViewById(root, id);
            if (contentList == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.stickyAd;
            // StickyAdView and SectionContentRecyclerView are app classes, so the layout must
            // declare views of these classes or their subclasses for the casts to pass.
            StickyAdView stickyAd = (StickyAdView) ViewBindings.findChildViewById(root, id);
            if (stickyAd == null) {
                break missingId;
            }

            return new SectionDetailLayoutBinding(root, container, toolbar, image, title, subtitle, clHeadDescription, description, ivUp, ivDown, button, shareButton, downloadButton, contentList, progressBar, stickyAd);
        }
        // For example, if toolbar is absent, id still equals R.id.toolbar here, and the message
        // ends with that id's full resource name in package:id/entry form.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
