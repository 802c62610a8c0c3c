/*
 * Runs one of two deferred jobs chosen by kind, which the constructor used fixes: 0 for the ad
 * load, 1 for signal generation. The same four Object fields hold different types per kind, and
 * run casts them back, so each field's meaning depends on kind. Kind 1 blocks its thread until a
 * configuration task finishes, so it has to run on a worker thread.
 */
package ads.dispatch;

import signals.SignalGenerator;
import signals.SignalRequest;

import callbacks.SignalCallback;

import config.SignalConfig;

import android.content.Context;

import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.ogury.mobileads.internal.OguryAdTypes;
import com.ogury.mobileads.internal.OguryWrapper;

import functions.Function0;

import java.util.concurrent.ExecutionException;

public final class AdLoadRunnable implements Runnable {
   /**
    * Only 0 or 1 is ever set, by the two constructors; run does nothing for any other value.
    */
   public final int kind;
   public final Object primary;
   public final Object completion;
   public final Object adapter;
   public final Object callback;
   public final Context context;


   public AdLoadRunnable(Context context, String assetKey, OguryAdTypes adType, Adapter adapter, Function0 completion) {
      this.kind = 0;
      this.context = context;
      this.primary = assetKey;
      this.completion = adType;
      this.adapter = adapter;
      this.callback = completion;
   }

   public AdLoadRunnable(SignalGenerator primary, TaskCompletionSource completion, Context context, SignalRequest adapter, SignalCallback callback) {
      this.kind = 1;
      this.primary = primary;
      this.completion = completion;
      this.context = context;
      this.adapter = adapter;
      this.callback = callback;
   }

   @Override
   public final void run() {
      switch (this.kind) {
        case 0: {
           Adapter rewardListener = (Adapter) adapter;
           Function0 node = (Function0) callback;
           // Passes the asset key, the ad type stored in completion, the adapter and the
           // completion function unchanged, with no checks and no result.
           OguryWrapper.a(this.context, (String) primary, (OguryAdTypes) completion, rewardListener, node);
           return;
        }
        case 1: {
           SignalGenerator gmsAdapter = (SignalGenerator) primary;
           SignalRequest adError = (SignalRequest) adapter;
           SignalCallback signalCallbacks = (SignalCallback) callback;
           TaskCompletionSource taskSource = (TaskCompletionSource) completion;
           Context context = this.context;

           try {
              // Tasks.await blocks until the task completes and throws if called on the main
              // thread; a failed task surfaces as ExecutionException and an interrupt as
              // InterruptedException, both rethrown unchecked, so generate is skipped.
              SignalConfig config = (SignalConfig) Tasks.await(taskSource.getTask());
              gmsAdapter.generate(context, config, adError, signalCallbacks);
           } catch (InterruptedException | ExecutionException exception) {
              throw new RuntimeException(exception);
           }
        }
      }
   }
}
