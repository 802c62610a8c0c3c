/*
 * Exposes the extended_download layout's views as public final fields and offers two inflate entry
 * points. The two-argument inflate does all the lookups: it inflates unattached and checks
 * seventeen ids in order. It then either builds the binding or throws a NullPointerException
 * naming the first id it did not find. The three-argument inflate calls it and then adds the root
 * to parent only when asked to and parent is non-null. Several lookups only require a view to
 * exist and do not keep it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nordetor.ser.R;
import com.nordetor.ser.presentation.components.progress_bar_download.ProgressBarDownload;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ExtendedDownloadBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final AppCompatImageView coverImage;

    @NonNull
    public final AppCompatImageView shareIcon;

    @NonNull
    public final AppCompatImageView favoriteIcon;

    @NonNull
    public final AppCompatImageView menuIcon;

    @NonNull
    public final ProgressBarDownload downloadProgress;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView ratingText;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView footerText;

    public ExtendedDownloadBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
            @NonNull AppCompatImageView coverImage, @NonNull AppCompatImageView shareIcon,
            @NonNull AppCompatImageView favoriteIcon, @NonNull AppCompatImageView menuIcon,
            @NonNull ProgressBarDownload downloadProgress, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull TextView durationText, @NonNull TextView ratingText,
            @NonNull TextView infoText, @NonNull TextView footerText) {
        // Stores each argument as given. inflate guarantees each one was found non-null before
        // calling here.
        this.rootView = rootView;
        this.cardView = cardView;
        this.coverImage = coverImage;
        this.shareIcon = shareIcon;
        this.favoriteIcon = favoriteIcon;
        this.menuIcon = menuIcon;
        this.downloadProgress = downloadProgress;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
        this.ratingText = ratingText;
        this.infoText = infoText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the stored root, which is the inflated layout for bindings made by inflate.
        return rootView;
    }

    /** The three-argument form the list adapters call. */
    @NonNull
    public static ExtendedDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is always inflated unattached first, so the binding is complete before its
        // root joins any parent.
        ExtendedDownloadBinding binding = inflate(inflater, parent);
        // If attachToParent is true but parent is null, the root is returned unattached rather
        // than failing.
        if (attachToParent && parent != null) {
            // addView places the root after parent's existing children.
            parent.addView(binding.getRoot());
        }
        return binding;
    }

    @NonNull
    public static ExtendedDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false here; attaching is the three-argument form's job.
        View root = inflater.inflate(R.layout.extended_download, parent, false);
        int id;
        // Labelled block: a failed lookup breaks to the error path below, and success returns from
        // inside. id always holds the id of the lookup in progress.
        missingId: {
            // background and background2 must exist, but neither is stored.
            id = R.id.background;
            ConstraintLayout background = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.background2;
            ConstraintLayout background2 = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (background2 == null) {
                break missingId;
            }

            // The view with id cardViewCover is stored as cardView.
            id = R.id.cardViewCover;
            CardView cardView = (CardView) ViewBindings.findChildViewById(root, id);
            if (cardView == null) {
                break missingId;
            }

            // containerAction must exist as an AppCompatImageView, but it is not kept.
            id = R.id.containerAction;
            AppCompatImageView containerAction = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (containerAction == null) {
                break missingId;
            }

            // The kept images map as follows: ivImage goes to coverImage, iconShare to shareIcon,
            // ivClose to favoriteIcon, and ivMenu to menuIcon.
            id = R.id.ivImage;
            AppCompatImageView iVCover = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (iVCover == null) {
                break missingId;
            }

            id = R.id.iconShare;
            AppCompatImageView share = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (share == null) {
                break missingId;
            }

            id = R.id.ivClose;
            AppCompatImageView iVClose = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (iVClose == null) {
                break missingId;
            }

            id = R.id.ivMenu;
            AppCompatImageView iVMore = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (iVMore == null) {
                break missingId;
            }

            // progressBar must exist but is not kept; only downloadProgress, below, is stored.
            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.downloadProgress;
            ProgressBarDownload progressDownload = (ProgressBarDownload) ViewBindings.findChildViewById(root, id);
            if (progressDownload == null) {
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

            id = R.id.duration;
            TextView duration = (TextView) ViewBindings.findChildViewById(root, id);
            if (duration == null) {
                break missingId;
            }

            // genero is required but not stored. Below, pegi fills ratingText, subtitleText fills
            // infoText, and durationText fills footerText.
            id = R.id.genero;
            TextView genero = (TextView) ViewBindings.findChildViewById(root, id);
            if (genero == null) {
                break missingId;
            }

            id = R.id.pegi;
            TextView pegi = (TextView) ViewBindings.findChildViewById(root, id);
            if (pegi == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView premierDate = (TextView) ViewBindings.findChildViewById(root, id);
            if (premierDate == null) {
                break missingId;
            }

            id = R.id.durationText;
            TextView textFooter = (TextView) ViewBindings.findChildViewById(root, id);
            if (textFooter == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so the layout's top element must be one. The
            // order of the views must follow the constructor's parameters, which share types.
            return new ExtendedDownloadBinding((ConstraintLayout) root, cardView, iVCover, share, iVClose, iVMore,
                    progressDownload, title, subtitle, duration, pegi, premierDate, textFooter);
        }
        // Runs only after a break. The exception message carries the full resource name of the id
        // that was not found.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
