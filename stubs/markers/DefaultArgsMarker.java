// Stands in for Kotlin's marker of constructors with default arguments
// (kotlin.jvm.internal.DefaultConstructorMarker), under the name the car-mode entities take.
package markers;

public final class DefaultArgsMarker {
    private DefaultArgsMarker() {}
}
