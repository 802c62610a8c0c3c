/*
 * Wraps the inflated cover_audio_card layout and keeps typed references to its nine child views:
 * text, images, a SeekBar, two image buttons and a ButtonPlay. inflate builds an instance by
 * inflating, attaching to parent if asked, then finding every child by id in the order they are
 * declared and passing them to the constructor. A missing child aborts with an exception instead
 * of leaving a null field. getRoot returns the ConstraintLayout at the top of the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordetor.ser.R;
import com.nordetor.ser.presentation.components.buttonPlay.ButtonPlay;

import androidx.viewbinding.ViewBindings;

/**
 * Binding of cover_audio_card: one audio card of the home cover, with program text, author,
 * photo, state icon, progress bar with elapsed time, the playlist and contextual buttons and the
 * play button.
 */
public final class CoverAudioCardBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView cvProgramDescription;

    @NonNull
    public final TextView tvAuthor;

    @NonNull
    public final AppCompatImageView ivCardPhotoProgram;

    @NonNull
    public final AppCompatImageView ivCardState;

    /**
     * This class sets no range, progress or listener on the SeekBar; those are left to whoever
     * holds the binding.
     */
    @NonNull
    public final SeekBar sbProgamTime;

    @NonNull
    public final TextView tvEllapsedTime;

    @NonNull
    public final AppCompatImageButton ibAddPlaylist;

    @NonNull
    public final AppCompatImageButton ibTargetAction;

    /**
     * Typed as the app's own ButtonPlay view, so the cast in inflate requires the layout to
     * declare that class or a subclass under this id.
     */
    @NonNull
    public final ButtonPlay customButtonPlay;

    public CoverAudioCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cvProgramDescription, @NonNull TextView tvAuthor, @NonNull AppCompatImageView ivCardPhotoProgram, @NonNull AppCompatImageView ivCardState, @NonNull SeekBar sbProgamTime, @NonNull TextView tvEllapsedTime, @NonNull AppCompatImageButton ibAddPlaylist, @NonNull AppCompatImageButton ibTargetAction, @NonNull ButtonPlay customButtonPlay) {
        this.root = rootView;
        this.cvProgramDescription = cvProgramDescription;
        this.tvAuthor = tvAuthor;
        this.ivCardPhotoProgram = ivCardPhotoProgram;
        this.ivCardState = ivCardState;
        this.sbProgamTime = sbProgamTime;
        this.tvEllapsedTime = tvEllapsedTime;
        this.ibAddPlaylist = ibAddPlaylist;
        this.ibTargetAction = ibTargetAction;
        this.customButtonPlay = customButtonPlay;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /**
     * Inflates cover_audio_card, attaching it to parent only when attachToParent is set, and fails
     * with the name of the first required view that is absent.
     */
    @NonNull
    public static CoverAudioCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but without attaching lets parent supply the root's layout params;
        // attaching, if asked, is a separate addView.
        View root = inflater.inflate(R.layout.cover_audio_card, parent, false);
        // attachToParent true with a null parent ends in a NullPointerException from addView.
        // Since the add happens first, a failed lookup below still leaves the card inside parent.
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // Each step records its id before searching and breaks out of this labelled block on null,
        // so id holds the first id not found. With the first six views present and ibAddPlaylist
        // absent, id ends as R.id.ibAddPlaylist, and ibTargetAction and customButtonPlay are never
        // looked up.
        missingId: {
            id = R.id.cvProgramDescription;
            TextView cvProgramDescription = (TextView) ViewBindings.findChildViewById(root, id);
            if (cvProgramDescription == null) {
                break missingId;
            }
            id = R.id.tvAuthor;
            TextView tvAuthor = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvAuthor == null) {
                break missingId;
            }
            id = R.id.ivCardPhotoProgram;
            AppCompatImageView ivCardPhotoProgram = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (ivCardPhotoProgram == null) {
                break missingId;
            }
            id = R.id.ivCardState;
            AppCompatImageView ivCardState = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (ivCardState == null) {
                break missingId;
            }
            id = R.id.sbProgamTime;
            SeekBar sbProgamTime = (SeekBar) ViewBindings.findChildViewById(root, id);
            if (sbProgamTime == null) {
                break missingId;
            }
            id = R.id.tvEllapsedTime;
            TextView tvEllapsedTime = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvEllapsedTime == null) {
                break missingId;
            }
            id = R.id.ibAddPlaylist;
            AppCompatImageButton ibAddPlaylist = (AppCompatImageButton) ViewBindings.findChildViewById(root, id);
            if (ibAddPlaylist == null) {
                break missingId;
            }
            id = R.id.ibTargetAction;
            AppCompatImageButton ibTargetAction = (AppCompatImageButton) ViewBindings.findChildViewById(root, id);
            if (ibTargetAction == null) {
                break missingId;
            }
            id = R.id.customButtonPlay;
            ButtonPlay customButtonPlay = (ButtonPlay) ViewBindings.findChildViewById(root, id);
            if (customButtonPlay == null) {
                break missingId;
            }
            // Runs only after all nine lookups have found views; the root cast needs the layout's
            // top element to be a ConstraintLayout.
            return new CoverAudioCardBinding((ConstraintLayout) root, cvProgramDescription, tvAuthor, ivCardPhotoProgram, ivCardState, sbProgamTime, tvEllapsedTime, ibAddPlaylist, ibTargetAction, customButtonPlay);
        }
        // getResourceName turns the numeric id into its full resource name (package, type and
        // entry), so the message ends in something like :id/ibAddPlaylist rather than a bare
        // number.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
