/*
 * Callbacks for a play request and for a pause request at a list position.
 */
package quataren;

public interface CalreRioListener {
    void onPlayRequested();

    void onPauseRequested(int position);
}
