/*
 * Binds the most-read news block: a ConstraintLayout root and the news recycler inside it. inflate
 * loads the layout, optionally attaches it and then requires the recycler view, throwing a
 * NullPointerException naming its id if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordetor.ser.R;
import com.nordetor.ser.presentation.components.recyclerHomeMostReadNews.HomeMostReadNewsRecyclerView;

public final class MostReadNewsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final HomeMostReadNewsRecyclerView newsRecycler;

    public MostReadNewsBinding(@NonNull ConstraintLayout rootView,
            @NonNull HomeMostReadNewsRecyclerView newsRecycler) {
        this.rootView = rootView;
        this.newsRecycler = newsRecycler;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static MostReadNewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.most_read_news, parent, false);
        // Unlike most inflate methods here, attachment happens straight after inflation and before
        // the recycler is looked up.
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing recycler is reported with the resource name of newsRecycler, the only id this
        // layout requires.
        HomeMostReadNewsRecyclerView newsRecycler = root.findViewById(R.id.newsRecycler);
        if (newsRecycler == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.newsRecycler)));
        }
        return new MostReadNewsBinding((ConstraintLayout) root, newsRecycler);
    }
}
