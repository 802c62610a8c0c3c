/*
 * Declares an empty final class that has no fields or methods.
 */
package app.tasks;

public final class UnusedHolder {
}
