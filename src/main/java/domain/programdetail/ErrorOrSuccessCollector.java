package domain.programdetail;

import com.google.android.gms.internal.measurement.T3_2;
import com.nordetor.serdata.entities.ErrorEntity;

import state.Result;

import flow.FlowCollector;

import functions.Callback;

import app.callbacks2.UiEventLambda;
import app.callbacks2.UiEventLambdaAlt;

/**
 * Routes each Result to exactly one callback. For kinds other than 0, the callbacks must be
 * UiEventLambda and UiEventLambdaAlt, or the casts fail.
 */
public final class ErrorOrSuccessCollector implements FlowCollector {
    public final int kind;
    public final Callback onError;
    public final Callback onSuccess;

    public ErrorOrSuccessCollector(Callback onError, Callback onSuccess, int kind) {
        this.kind = kind;
        this.onError = onError;
        this.onSuccess = onSuccess;
    }

    @Override
    public final Object emit(Object value, coroutines.Continuation2 continuation) {
        Result result;
        switch (this.kind) {
            case 0: {
                result = (Result)value;
                if (result instanceof Result.ErrorState) {
                    ErrorEntity error = ((Result.ErrorState)result).error;
                    ((Callback)this.onError).invoke(error);
                    break;
                } else if (result instanceof Result.SuccessState) {
                    Object data = ((Result.SuccessState)result).data;
                    ((Callback)this.onSuccess).invoke(data);
                    break;
                } else {
                    // A Result that is neither ErrorState nor SuccessState throws instead of being
                    // ignored.
                    throw new T3_2();
                }
            }
            default: {
                result = (Result)value;
                if (result instanceof Result.ErrorState) {
                    ErrorEntity error = ((Result.ErrorState)result).error;
                    ((UiEventLambda)this.onError).invoke(error);
                    break;
                } else if (result instanceof Result.SuccessState) {
                    Object data = ((Result.SuccessState)result).data;
                    ((UiEventLambdaAlt)this.onSuccess).invoke(data);
                    break;
                } else {
                    throw new T3_2();
                }
            }
        }
        // Always returns Unit, so collection never suspends here.
        return runtime.Unit.INSTANCE;
    }
}
