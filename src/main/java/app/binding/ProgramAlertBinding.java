package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordetor.ser.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binding of program_alert: a programme of the alerts screen, its name, its switch and the list of
 * its alert topics.
 */
public final class ProgramAlertBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView title;

    @NonNull
    public final SwitchCompat toggle;

    @NonNull
    public final RecyclerView list;

    public ProgramAlertBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
            @NonNull SwitchCompat toggle, @NonNull RecyclerView list) {
        this.root = rootView;
        this.title = title;
        this.toggle = toggle;
        this.list = list;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /** The switch and the topics list under the names the programme's tag observer uses. */
    @NonNull
    public final SwitchCompat getSwitchControl() {
        return toggle;
    }

    @NonNull
    public final RecyclerView getRecyclerView() {
        return list;
    }

    /**
     * Inflates program_alert without attaching it to parent (parent only gives the layout
     * parameters), and fails with the name of the first required view that is absent.
     */
    @NonNull
    public static ProgramAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.program_alert, parent, false);
        int id;
        missingId: {
            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(root, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.toggle;
            SwitchCompat toggle = (SwitchCompat) ViewBindings.findChildViewById(root, id);
            if (toggle == null) {
                break missingId;
            }
            id = R.id.list;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (list == null) {
                break missingId;
            }
            return new ProgramAlertBinding((ConstraintLayout) root, title, toggle, list);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
