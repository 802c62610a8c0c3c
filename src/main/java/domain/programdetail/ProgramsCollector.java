/*
 * Forwards every emitted Result, with the two stored functions and the collector's continuation,
 * to the owner's handleProgramDetailResponse.
 */
package domain.programdetail;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.FlowCollector;
import result.Result;

public final class ProgramsCollector<T> implements FlowCollector {
    public final Function1 loadingState;
    public final Function1 requestState;
    public final GetProgramDetail owner;

    public ProgramsCollector(GetProgramDetail owner, Function1 loadingState, Function1 requestState) {
        this.owner = owner;
        this.loadingState = loadingState;
        this.requestState = requestState;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        // A value that is not a Result fails the cast inside this call with ClassCastException.
        Object object = this.owner.handleProgramDetailResponse(
                this.loadingState,
                this.requestState,
                (Result)value,
                continuation
        );
        // The coroutine suspension marker is passed through so the caller suspends; any other
        // result from the owner is replaced by Unit.
        object = object == IntrinsicsKt.getCOROUTINE_SUSPENDED()
                ? object
                : kotlin.Unit.INSTANCE;
        return object;
    }
}
