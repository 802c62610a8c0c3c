/*
 * Inflates confirm_download, binds its five views, then exposes the same views a second time under
 * the mdm names. This lets one layout serve two dialogs that read it differently. inflate
 * delegates to bind, which checks each view in layout order and builds the binding only when all
 * are found.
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
import com.nordetor.ser.R;

/**
 * Binding of confirm_download (ConfirmDownloadDialog, DownloadMemoryDialog): an optional line,
 * title, message and the download (ok) and cancel buttons.
 */
public final class ConfirmDownloadBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Non-null like every field here, because bind fails before construction if the layout lacks
     * this view.
     */
    @NonNull
    public final TextView optionalView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView message;

    @NonNull
    public final AppCompatButton downloadButton;

    @NonNull
    public final AppCompatButton cancelButton;

    /** The same views under the names DownloadMemoryDialog reads them by. */
    @NonNull
    public final TextView mdmTitleTc, mdmMessageTc, mdmDescTc;

    @NonNull
    public final AppCompatButton mdmOk, mdmCancel;

    /**
     * Besides storing the five views, sets the aliases, so both sets of names always point at the
     * same five objects.
     */
    public ConfirmDownloadBinding(@NonNull LinearLayout rootView, @NonNull TextView optionalView,
            @NonNull TextView title, @NonNull TextView message, @NonNull AppCompatButton downloadButton,
            @NonNull AppCompatButton cancelButton) {
        this.rootView = rootView;
        this.optionalView = optionalView;
        this.title = title;
        this.message = message;
        this.downloadButton = downloadButton;
        this.cancelButton = cancelButton;
        // The aliases shift by one. DownloadMemoryDialog's title is optionalView, its message is
        // title and its description is message. Text set through mdmTitleTc therefore shows in the
        // view the other dialog treats as the optional line.
        this.mdmTitleTc = optionalView;
        this.mdmMessageTc = title;
        this.mdmDescTc = message;
        // The buttons map directly: mdmOk is downloadButton and mdmCancel is cancelButton.
        this.mdmOk = downloadButton;
        this.mdmCancel = cancelButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfirmDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfirmDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params. Attaching happens below and requires a non-null
        // parent when attachToParent is set.
        View root = inflater.inflate(R.layout.confirm_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view; throws naming the first id the layout lacks.
     */
    @NonNull
    public static ConfirmDownloadBinding bind(@NonNull View rootView) {
        // The initial 0 is never read. Each step sets id before its lookup, so a break reports the
        // view that failed.
        int id = 0;
        missingId: {
            id = R.id.optionalView;
            TextView optionalView = ViewBindings.findChildViewById(rootView, id);
            if (optionalView == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }
            id = R.id.downloadButton;
            AppCompatButton downloadButton = ViewBindings.findChildViewById(rootView, id);
            if (downloadButton == null) {
                break missingId;
            }
            id = R.id.cancelButton;
            AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a LinearLayout.
            return new ConfirmDownloadBinding((LinearLayout) rootView, optionalView, title, message,
                    downloadButton, cancelButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
