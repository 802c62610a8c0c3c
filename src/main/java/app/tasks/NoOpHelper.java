/*
 * Offers a static method that returns at once and has no effect.
 */
package app.tasks;

public final class NoOpHelper {
    public static void doNothing() {}
}
