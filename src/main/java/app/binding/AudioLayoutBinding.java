/*
 * Turns audio_layout into the news audio block form of the binding. Only that form comes out of
 * inflate; the podcasts form is assembled by its caller from views it already holds. Code reading
 * a field must know which form it has, because each constructor sets the other form's fields to
 * null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordetor.ser.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binding of audio_layout: an audio block of a news detail, with title, subtitle and the pause,
 * play and options buttons. The home cover's local podcasts section is built with it too (its
 * second constructor): the card and station containers, the title, the card list and the station
 * name. The views of the other form are null.
 */
public final class AudioLayoutBinding implements ViewBinding {

    /**
     * Typed as View because the two forms have different root types: ConstraintLayout for the news
     * block and FrameLayout for the podcasts section.
     */
    @NonNull
    public final View root;

    @NonNull
    public final TextView title;

    public final TextView subtitle;

    public final AppCompatImageView pauseButton;

    public final AppCompatImageView playButton;

    public final AppCompatImageView optionsButton;

    /**
     * These four fields are null in the news block form.
     */
    public final ConstraintLayout cardsContainer;

    public final ConstraintLayout stationContainer;

    public final RecyclerView cardsList;

    public final TextView stationName;

    public AudioLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull TextView subtitle, @NonNull AppCompatImageView pauseButton, @NonNull AppCompatImageView playButton, @NonNull AppCompatImageView optionsButton) {
        this.root = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.pauseButton = pauseButton;
        this.playButton = playButton;
        this.optionsButton = optionsButton;
        this.cardsContainer = null;
        this.stationContainer = null;
        this.cardsList = null;
        this.stationName = null;
    }

    public AudioLayoutBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout cardsContainer,
            @NonNull ConstraintLayout stationContainer, @NonNull TextView title,
            @NonNull RecyclerView cardsList, @NonNull TextView stationName) {
        this.root = rootView;
        this.title = title;
        this.subtitle = null;
        this.pauseButton = null;
        this.playButton = null;
        this.optionsButton = null;
        this.cardsContainer = cardsContainer;
        this.stationContainer = stationContainer;
        this.cardsList = cardsList;
        this.stationName = stationName;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /**
     * Inflates audio_layout, attaching it to parent only when attachToParent is set, and fails
     * with the name of the first required view that is absent.
     */
    @NonNull
    public static AudioLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.audio_layout, parent, false);
        // Setting attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // id always holds the last id tried, so after a break it names the view that was missing.
        int id;
        // Each lookup breaks out of the labelled block at the first absent view. Reaching the
        // return means all five views were found.
        missingId: {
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
            id = R.id.pauseButton;
            AppCompatImageView pauseButton = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (pauseButton == null) {
                break missingId;
            }
            id = R.id.playButton;
            AppCompatImageView playButton = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (playButton == null) {
                break missingId;
            }
            id = R.id.optionsButton;
            AppCompatImageView optionsButton = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (optionsButton == null) {
                break missingId;
            }
            // The cast requires audio_layout's root to be a ConstraintLayout, which matches the
            // first constructor.
            return new AudioLayoutBinding((ConstraintLayout) root, title, subtitle, pauseButton, playButton, optionsButton);
        }
        // Reached only through a break. For example, if pauseButton is absent, id is
        // R.id.pauseButton and the message carries that resource name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
