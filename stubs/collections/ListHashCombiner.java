// Stands in for Kotlin's generated hash step for a list field, under the name the car-mode item
// entity calls: hands on to listhash.ListHashCombiner.
package collections;

import java.util.List;

public final class ListHashCombiner {
    private ListHashCombiner() {}

    public static int combine(List<?> value, int hash, int factor) { return listhash.ListHashCombiner.combine(value, hash, factor); }
}
