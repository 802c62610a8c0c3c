/*
 * Routes each emitted Result to one of two callbacks: the error entity of an error state goes to
 * onError, the data of a success state to onSuccess. Any other value, null included, throws
 * NoWhenBranchMatchedException. emit never suspends and always returns Unit.
 */
package domain.programdetail;

import com.nordetor.serdata.entities.ErrorEntity;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.FlowCollector;
import result.Result;

import app.callbacks2.UiEventLambda;
import app.callbacks2.UiEventLambdaAlt;

public final class ErrorOrSuccessCollector implements FlowCollector {
    /**
     * At 0 the callbacks are called through Function1; any other value casts them to the UI event
     * lambda types first.
     */
    public final int kind;
    public final Function1 onError;
    public final Function1 onSuccess;

    /** Kind 0: the callbacks are plain functions. */
    public ErrorOrSuccessCollector(Function1 onError, Function1 onSuccess) {
        this(onError, onSuccess, 0);
    }

    public ErrorOrSuccessCollector(Function1 onError, Function1 onSuccess, int kind) {
        this.kind = kind;
        this.onError = onError;
        this.onSuccess = onSuccess;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        Result result;
        switch (this.kind) {
            case 0: {
                // A value that is not a Result fails this cast with ClassCastException; null
                // matches neither branch and reaches the throw.
                result = (Result)value;
                if (result instanceof Result.ErrorState) {
                    ErrorEntity error = ((Result.ErrorState)result).error;
                    this.onError.invoke(error);
                    break;
                } else if (result instanceof Result.SuccessState) {
                    Object data = ((Result.SuccessState)result).data;
                    this.onSuccess.invoke(data);
                    break;
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            }
            // Here the callbacks have to be UiEventLambda and UiEventLambdaAlt instances or the
            // casts throw ClassCastException; the three-argument constructor does not check this.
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
                    throw new NoWhenBranchMatchedException();
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
