package domain.programdetail;

import com.google.android.gms.internal.measurement.T3_2;
import com.nordetor.ser.domain.entities.DetailDomainEntity;
import com.nordetor.serdata.entities.ErrorEntity;

import java.util.List;

import state.Result;

import flow.FlowCollector;

import functions.Callback;

/**
 * Sends ErrorState to onError and SuccessState data to onSuccess. Any other Result throws; emit
 * never suspends.
 */
public final class VideoListCollector<T> implements FlowCollector {
    public final Callback<ErrorEntity, runtime.Unit> onError;
    public final Callback<List<DetailDomainEntity.VideoDomainEntity>, runtime.Unit> onSuccess;

    public VideoListCollector(Callback<? super ErrorEntity, runtime.Unit> onError,
            Callback<? super List<DetailDomainEntity.VideoDomainEntity>, runtime.Unit> onSuccess) {
        this.onError = (Callback<ErrorEntity, runtime.Unit>) onError;
        // The raw cast drops the wildcard. The list element type is not checked at runtime, either
        // here or when data is passed on.
        this.onSuccess = (Callback<List<DetailDomainEntity.VideoDomainEntity>, runtime.Unit>) (Callback) onSuccess;
    }

    @Override
    public final Object emit(Object value, coroutines.Continuation2 continuation) {
        Result result = (Result)value;
        if (result instanceof Result.ErrorState) {
            ErrorEntity error = ((Result.ErrorState)result).error;
            this.onError.invoke(error);
        } else if (result instanceof Result.SuccessState) {
            Object data = ((Result.SuccessState)result).data;
            ((Callback) this.onSuccess).invoke(data);
        } else {
            throw new T3_2();
        }

        return runtime.Unit.INSTANCE;
    }
}
