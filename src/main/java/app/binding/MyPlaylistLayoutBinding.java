/*
 * Inflates or binds my_playlist_layout, a LinearLayout root that holds nine required views, among
 * them two LinearLayout groups, two texts, a ButtonPlay, an ImageView, the RecyclerView and two
 * AppCompatButtons. Both inflate overloads end in bind. bind looks up the nine views in the order
 * of its block and throws a NullPointerException naming the first resource id that is not found.
 * Every field is final and set once in the constructor.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nordetor.ser.R;
import com.nordetor.ser.presentation.components.buttonPlay.ButtonPlay;

/**
 * Binding of my_playlist_layout: playListControlsLayout, playlistFullTxt, voiceSearch, shareTwitterIcon, playlistRecyclerView, infoLayout, explanationMyList, loginButton, createPlaylistButton.
 */
public final class MyPlaylistLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout playListControlsLayout;

    @NonNull
    public final TextView playlistFullTxt;

    /**
     * Typed as ButtonPlay, so the view with id voiceSearch must be of that class or bind fails
     * with ClassCastException at its lookup.
     */
    @NonNull
    public final ButtonPlay voiceSearch;

    @NonNull
    public final ImageView shareTwitterIcon;

    @NonNull
    public final RecyclerView playlistRecyclerView;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final TextView explanationMyList;

    @NonNull
    public final AppCompatButton loginButton;

    @NonNull
    public final AppCompatButton createPlaylistButton;

    /**
     * Takes ten parameters in the same order as the fields, and stores each one unchanged with no
     * null check.
     */
    public MyPlaylistLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout playListControlsLayout, @NonNull TextView playlistFullTxt, @NonNull ButtonPlay voiceSearch, @NonNull ImageView shareTwitterIcon, @NonNull RecyclerView playlistRecyclerView, @NonNull LinearLayout infoLayout, @NonNull TextView explanationMyList, @NonNull AppCompatButton loginButton, @NonNull AppCompatButton createPlaylistButton) {
        this.rootView = rootView;
        this.playListControlsLayout = playListControlsLayout;
        this.playlistFullTxt = playlistFullTxt;
        this.voiceSearch = voiceSearch;
        this.shareTwitterIcon = shareTwitterIcon;
        this.playlistRecyclerView = playlistRecyclerView;
        this.infoLayout = infoLayout;
        this.explanationMyList = explanationMyList;
        this.loginButton = loginButton;
        this.createPlaylistButton = createPlaylistButton;
    }

    @Override
    @NonNull
    public final LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflating with a null parent and no attachment.
     */
    @NonNull
    public static MyPlaylistLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyPlaylistLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached, with parent used only for layout params. The branch below attaches
        // the view and needs a non-null parent.
        View root = inflater.inflate(R.layout.my_playlist_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view; throws naming the first id the layout lacks.
     */
    @NonNull
    public static MyPlaylistLayoutBinding bind(@NonNull View rootView) {
        // The initial 0 is never reported, because every break comes after id has been set to the
        // lookup that missed.
        int id = 0;
        missingId: {
            // First of nine ordered lookups. If infoLayout is missing, the first five views are
            // found, the message names R.id.infoLayout, and the remaining three views are never
            // searched.
            id = R.id.playListControlsLayout;
            LinearLayout playListControlsLayout = ViewBindings.findChildViewById(rootView, id);
            if (playListControlsLayout == null) {
                break missingId;
            }
            id = R.id.playlistFullTxt;
            TextView playlistFullTxt = ViewBindings.findChildViewById(rootView, id);
            if (playlistFullTxt == null) {
                break missingId;
            }
            id = R.id.voiceSearch;
            ButtonPlay voiceSearch = ViewBindings.findChildViewById(rootView, id);
            if (voiceSearch == null) {
                break missingId;
            }
            id = R.id.shareTwitterIcon;
            ImageView shareTwitterIcon = ViewBindings.findChildViewById(rootView, id);
            if (shareTwitterIcon == null) {
                break missingId;
            }
            id = R.id.playlistRecyclerView;
            RecyclerView playlistRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (playlistRecyclerView == null) {
                break missingId;
            }
            id = R.id.infoLayout;
            LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }
            id = R.id.explanationMyList;
            TextView explanationMyList = ViewBindings.findChildViewById(rootView, id);
            if (explanationMyList == null) {
                break missingId;
            }
            // Both buttons are required, so a layout lacking either one fails the whole bind.
            id = R.id.loginButton;
            AppCompatButton loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }
            id = R.id.createPlaylistButton;
            AppCompatButton createPlaylistButton = ViewBindings.findChildViewById(rootView, id);
            if (createPlaylistButton == null) {
                break missingId;
            }
            // rootView must be a LinearLayout. This cast runs only after all nine children are
            // found, so a wrong root type surfaces here as ClassCastException.
            return new MyPlaylistLayoutBinding((LinearLayout) rootView, playListControlsLayout, playlistFullTxt, voiceSearch, shareTwitterIcon, playlistRecyclerView, infoLayout, explanationMyList, loginButton, createPlaylistButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
