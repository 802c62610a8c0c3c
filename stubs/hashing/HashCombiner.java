// Stands in for Kotlin's generated hash step for a field, under the name the car-mode entities call:
// hands on to hashutil.HashCombiner.
package hashing;

public final class HashCombiner {
    private HashCombiner() {}

    public static int combine(Object value, int hash, int factor) { return hashutil.HashCombiner.combine(value, hash, factor); }
}
