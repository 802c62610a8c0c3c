/*
 * Tracks a connection's lifecycle as an integer state from 1 to 6 and reports each change to an
 * optional listener's loader. The disconnect, closeWithCode and setStopped methods take stateLock
 * before changing state, and closeAndWait takes it around setClosing. Each set-helper returns
 * early when the connection is already in its target state, so a repeated call sends no second
 * notice. setClosed, setOpen and setClosing also wake one thread waiting on waitLock. Subclasses
 * supply the transport through send, onOpen, onClose, handleMessage and getUri.
 */
package connection;

import java.net.URI;

import sf.OriginalPodcastListLoader;
import sf.OriginalPodcastListLoader.OriginalPodcastSuccessReference;

public abstract class BaseConnection {
    public final Object stateLock;
    public OriginalPodcastSuccessReference listener = null;
    // 1 NOTREADY, 2 READY, 3 LISTENING, 4 CONNECTED, 5 STOPPING, 6 ERROR
    public volatile int state = 1;
    /**
     * notifyWaiters locks only this object and never stateLock.
     */
    public final Object waitLock = new Object();

    public BaseConnection() {
        this.stateLock = new Object();
    }

    public abstract void handleMessage(vf.a_2 message);

    public abstract void onClose();

    public abstract void onOpen();

    public abstract void send(Object obj);

    public final void setStopped() {
        synchronized (this.stateLock) {
            // The test passes only when state is 3, so LISTENING moves to CONNECTED; every other
            // state is left as it is.
            if (this.state != 3 || this.state == 4) {
            } else {
                SwitchCallback.stateName(4);
                this.state = 4;
                OriginalPodcastSuccessReference originalPodcastSuccessReference = this.listener;
                if (originalPodcastSuccessReference != null) {
                    originalPodcastSuccessReference.loader.c();
                }
            }
        }
    }

    public abstract URI getUri();

    public final void disconnect() {
        synchronized (this.stateLock) {
            if (this.state != 6) {
                setIdle();
            }
        }
    }

    public final void closeWithCode(int code) {
        synchronized (this.stateLock) {
            setClosed(code);
        }
    }

    public final void sendIfConnected(Object obj) {
        boolean connected;
        synchronized (this.stateLock) {
            // Only the read happens under stateLock; send runs after the lock has been released.
            connected = this.state == 4;
        }
        if (connected) {
            send(obj);
        }
    }

    /**
     * Once the state is 6 this returns at once, so the loader gets f and b(5) only on the first
     * entry into that state.
     */
    public final void setClosed(int code) {
        if (this.state == 6) {
            return;
        }
        SwitchCallback.stateName(6);
        this.state = 6;
        OriginalPodcastSuccessReference originalPodcastSuccessReference = this.listener;
        if (originalPodcastSuccessReference != null) {
            OriginalPodcastListLoader originalPodcastListLoader = originalPodcastSuccessReference.loader;
            originalPodcastListLoader.f();
            originalPodcastListLoader.b(5);
        }
        notifyWaiters();
    }

    public final void setIdle() {
        if (this.state == 1) {
            return;
        }
        SwitchCallback.stateName(1);
        this.state = 1;
        OriginalPodcastSuccessReference originalPodcastSuccessReference = this.listener;
        if (originalPodcastSuccessReference != null) {
            originalPodcastSuccessReference.loader.c();
        }
    }

    public final void setOpen() {
        if (this.state == 2) {
            return;
        }
        SwitchCallback.stateName(2);
        this.state = 2;
        OriginalPodcastSuccessReference originalPodcastSuccessReference = this.listener;
        if (originalPodcastSuccessReference != null) {
            // The loader's f is called before c only when the loader's field a equals 4.
            if (originalPodcastSuccessReference.loader.a == 4) {
                originalPodcastSuccessReference.loader.f();
            }
            originalPodcastSuccessReference.loader.c();
        }
        notifyWaiters();
    }

    public final void setClosing() {
        if (this.state == 5) {
            return;
        }
        SwitchCallback.stateName(5);
        this.state = 5;
        OriginalPodcastSuccessReference originalPodcastSuccessReference = this.listener;
        if (originalPodcastSuccessReference != null) {
            OriginalPodcastListLoader originalPodcastListLoader = originalPodcastSuccessReference.loader;
            originalPodcastListLoader.f();
            originalPodcastListLoader.c();
        }
        notifyWaiters();
    }

    public final void closeAndWait() {
        // state is volatile, so this check runs without the lock; from any state other than 3 or
        // 4, neither setClosing nor onClose runs.
        if (this.state == 4 || this.state == 3) {
            synchronized (this.stateLock) {
                setClosing();
            }
            onClose();
        }
        // Waiters are woken even when no close took place.
        notifyWaiters();
    }

    public final void notifyWaiters() {
        synchronized (this.waitLock) {
            this.waitLock.notify();
        }
    }
}
