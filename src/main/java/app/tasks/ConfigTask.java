/*
 * Runs one of two setup steps on the calling thread. Kind 0 calls r5_2.a. Any other kind loads
 * in-app and subscription details for the SKUs in d_2.i and hands each list to d_2.a, with a
 * boolean that tells the two apart.
 */
package app.tasks;

import B4.a_2;

import android.content.Context;

import com.ogury.ed.internal.r5_2;

import java.util.ArrayList;

import o4.d_2;

/** Runs one of two deferred setup steps, selected by {@code kind}. */
public final class ConfigTask implements Runnable {
    public final int kind;

    public ConfigTask(int kind){
        this.kind = kind;
    }
    @Override
    public final void run(){
        switch (kind) {
            case 0:
                r5_2.a();
                break;
            default:
                Context context = h4.n_2.a();
                Context context2 = context;
                // The in-app list is fetched and passed with flag false before the subscription
                // lookup starts.
                ArrayList<String> inAppSkuDetailsList = o4.i_2.f(context, d_2.i);

                d_2.a(d_2.a, context2, inAppSkuDetailsList, false);
                Object skuList = d_2.i;
                ArrayList<String> subscriptionSkuDetailsList = null;
                // The subscription lookup is skipped when a_2.b returns true for the class. Any
                // Throwable goes to a_2.a, and the list stays null for the second d_2.a call.
                if (!a_2.b(o4.i_2.class)) {
                    try {
                        o4.i_2 eventManager = o4.i_2.a;
                        subscriptionSkuDetailsList = eventManager.a(eventManager.e(context2, skuList, "subs"));
                    } catch (Throwable e) {
                        a_2.a(o4.i_2.class, e);
                    }
                }

                d_2.a(d_2.a, context2, subscriptionSkuDetailsList, true);
                break;
        }
    }
}
