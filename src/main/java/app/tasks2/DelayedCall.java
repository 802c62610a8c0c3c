/*
 * Runnable that passes the timestamp fixed at construction to its owner's onDelay when run.
 */
package app.tasks2;

public final class DelayedCall implements Runnable {
    public final long timestamp;

    public final OriginalPodcastListLoader owner;

    public DelayedCall(OriginalPodcastListLoader owner, long timestamp) {
        this.timestamp = timestamp;
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.onDelay(this.timestamp);
    }
}
