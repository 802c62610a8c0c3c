// Stands in for Kotlin's shared empty list (kotlin.collections.EmptyList) under the name the play
// button reads: the served emptyList().
package collections;

import java.util.List;

public final class EmptyCollections {
    private EmptyCollections() {}

    @SuppressWarnings("rawtypes")
    public static final List INSTANCE = kotlin.collections.CollectionsKt.emptyList();
}
