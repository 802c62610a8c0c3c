/*
 * Keeps typed references to the close ImageView and the WebView of fragment_ser_news_web_view;
 * inflate creates them by inflating the layout and looking each one up by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordetor.ser.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binding of fragment_ser_news_web_view: the news web view's close button and its page.
 */
public final class FragmentSerNewsWebViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final WebView webView;

    public FragmentSerNewsWebViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSerNewsWebViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent only supplies layout params; a true attachToParent adds the root next and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_ser_news_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // btnClose is checked first, so a layout lacking both views reports R.id.btnClose, and the
        // WebView is never searched.
        missingId: {
            id = R.id.btnClose;
            ImageView btnClose = (ImageView) ViewBindings.findChildViewById(root, id);
            if (btnClose == null) {
                break missingId;
            }
            id = R.id.webView;
            WebView webView = (WebView) ViewBindings.findChildViewById(root, id);
            if (webView == null) {
                break missingId;
            }
            // The root cast assumes the layout's top element is a LinearLayout.
            return new FragmentSerNewsWebViewBinding((LinearLayout) root, btnClose, webView);
        }
        // The message names the id by its full resource name, not by number.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
