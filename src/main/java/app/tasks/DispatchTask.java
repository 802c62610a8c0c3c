/*
 * Holds a target, two arguments and a selector so that one of three calls can run later as a
 * Runnable. Kind 0 passes both arguments to hb_2.a. Kind 1 starts emoji metadata loading on the
 * given executor. Every other kind reports a Throwable to a d_2 handler, together with the outer
 * instance of the target.
 */
package app.tasks;

import androidx.emoji2.text.EmojiCompatInitializer;
import androidx.emoji2.text.c_2;

import com.ogury.ed.internal.hb_2;

import gj.d_2;

import java.util.concurrent.ThreadPoolExecutor;

/** Runs one of several deferred calls, selected by {@code kind}. */
public final class DispatchTask implements Runnable
{
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    public DispatchTask(Object target, Object first, Object second, int kind){
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run(){
        switch (this.kind) {
            case 0: {
                Ig.l_2 callback = (Ig.l_2)this.first;
                Object value = this.second;
                hb_2 adViewManagerCompat = (hb_2)this.target;
                hb_2.a(adViewManagerCompat, callback, value);
                break;
            }
            case 1: {
                EmojiCompatInitializer.b_2 loader = (EmojiCompatInitializer.b_2)this.target;
                androidx.emoji2.text.f_2.h callback = (androidx.emoji2.text.f_2.h)this.first;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor)this.second;
                loader.getClass();
                try {
                    final androidx.emoji2.text.f_2.c_2 config = c_2.a(loader.a);
                    if (config != null) {
                        androidx.emoji2.text.k_2.b_2 metadataLoader = (androidx.emoji2.text.k_2.b_2)config.a;
                        // The executor is assigned while holding the loader's lock object d, so
                        // code that synchronizes on d sees the new value.
                        synchronized (metadataLoader.d) {
                            metadataLoader.f = threadPoolExecutor;
                        }
                        final androidx.emoji2.text.g_2 loaderCallback = new androidx.emoji2.text.g_2(callback, threadPoolExecutor);
                        config.a.a(loaderCallback);
                    }
                    else {
                        // A missing config is turned into an exception so it reaches the same
                        // failure path as loader errors.
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                }
                catch (Throwable t) {
                    // On any failure the callback receives the error and the executor is shut
                    // down. On success the executor stays open, and loaderCallback is given a
                    // reference to it.
                    callback.a(t);
                    threadPoolExecutor.shutdown();
                }
                break;
            }
            default: {
                // The handler receives the enclosing instance of the target, not the target
                // itself.
                final gj.h.a_2 parent = ((gj.h.a_2.a)this.target).this$0;
                ((d_2)this.first).c(parent, (Throwable)this.second);
                break;
            }
        }
    }
}
