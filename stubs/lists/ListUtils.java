// Stands in for Kotlin's one-element listOf (kotlin.collections.CollectionsKt) under the name the
// play button calls.
package lists;

import java.util.List;

public final class ListUtils {
    private ListUtils() {}

    public static <T> List<T> listOf(T element) { return kotlin.collections.CollectionsKt.listOf(element); }
}
