/*
 * Wraps my_alerts_layout, whose root view is itself the RecyclerView. inflate performs no child
 * lookups, so it cannot fail with a missing-id error; a root of another type fails at the cast
 * instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.nordetor.ser.R;

/**
 * Binding of my_alerts_layout: the alerts list is the whole screen (alertsList).
 */
public final class MyAlertsLayoutBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView alertsList;

    public MyAlertsLayoutBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView alertsList) {
        this.rootView = rootView;
        this.alertsList = alertsList;
    }

    @Override
    @NonNull
    public final RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static MyAlertsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.my_alerts_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // One object fills both fields, so rootView and alertsList always refer to the same view.
        return new MyAlertsLayoutBinding((RecyclerView) root, (RecyclerView) root);
    }
}
