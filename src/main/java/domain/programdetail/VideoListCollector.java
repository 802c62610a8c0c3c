/*
 * Feeds each emitted Result to one of two callbacks: the error entity to onError, the success data
 * to onSuccess, which is typed to take the video list. Other values, null included, throw
 * NoWhenBranchMatchedException; emit returns Unit without suspending.
 */
package domain.programdetail;

import kotlin.NoWhenBranchMatchedException;
import com.nordetor.ser.domain.entities.DetailDomainEntity;
import com.nordetor.serdata.entities.ErrorEntity;

import java.util.List;

import result.Result;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.jvm.functions.Function1;

public final class VideoListCollector<T> implements FlowCollector {
    public final Function1<ErrorEntity, kotlin.Unit> onError;
    public final Function1<List<DetailDomainEntity.VideoDomainEntity>, kotlin.Unit> onSuccess;

    public VideoListCollector(Function1<? super ErrorEntity, kotlin.Unit> onError,
            Function1<? super List<DetailDomainEntity.VideoDomainEntity>, kotlin.Unit> onSuccess) {
        // The wildcard casts are unchecked and only narrow the static type; nothing is checked at
        // runtime.
        this.onError = (Function1<ErrorEntity, kotlin.Unit>) onError;
        this.onSuccess = (Function1<List<DetailDomainEntity.VideoDomainEntity>, kotlin.Unit>) (Function1) onSuccess;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        Result result = (Result)value;
        if (result instanceof Result.ErrorState) {
            ErrorEntity error = ((Result.ErrorState)result).error;
            this.onError.invoke(error);
        } else if (result instanceof Result.SuccessState) {
            // The data goes through a raw Function1, so nothing here checks that it is a list.
            Object data = ((Result.SuccessState)result).data;
            ((Function1) this.onSuccess).invoke(data);
        } else {
            throw new NoWhenBranchMatchedException();
        }

        return kotlin.Unit.INSTANCE;
    }
}
