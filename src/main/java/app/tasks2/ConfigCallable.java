/*
 * Runs one of two jobs, picked by kind. Kind 1 refreshes the view a QueryManager holds for a query
 * and returns the changes applied. Any other kind wraps a key and a ConfigSource in an AdBinding
 * and returns it inside a Q5_2.
 */
package app.tasks2;

import com.google.android.gms.internal.measurement.Q5_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import events.ChangeSet;
import events.ViewChange;
import queryview.DocumentSet;
import queryview.QueryView;
import sync.Query;
import sync.QueryManager;
import sync.SyncState;

public final class ConfigCallable implements Callable {
    public final int kind;
    public Object first, second;

    @Override
    public final Object call() {
        switch (this.kind) {
            case 1:
                QueryManager manager = (QueryManager) this.first;
                QueryView view = (QueryView) manager.views.get((Query) this.second);
                List list;
                // An unknown query yields an empty, immutable list rather than null.
                if (view != null) {
                    manager.viewTracker.track(view);
                    Object none = ViewChange.NONE;
                    ViewChange.Source source = ViewChange.Source.Server;
                    DocumentSet documents = view.documents;
                    // The change re-sends the view's current documents as coming from the server,
                    // with the flag set to true, under the default sync state.
                    ViewChange change = new ViewChange(source, documents, true);
                    SyncState state = SyncState.DEFAULT;
                    list = QueryManager.applyChanges(manager, view, new ChangeSet(change, state));
                } else {
                    list = Collections.emptyList();
                }
                return list;

            default:
                AdBinding binding = new AdBinding();
                binding.configSource = (ConfigSource) this.second;
                binding.key = (String) this.first;
                return new Q5_2(binding);
        }
    }

    public ConfigCallable(QueryManager manager, Query query) {
        this.kind = 1;
        this.first = manager;
        this.second = query;
    }

    /**
     * Kind 0 leaves first and second null, while call() in that kind reads first as the String key
     * and second as the ConfigSource.
     */
    public ConfigCallable() {
        this.kind = 0;
    }
}
