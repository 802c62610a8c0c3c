package domain.programdetail;

import com.nordetor.ser.presentation.screens.home.mivira.programs.DetailSuccessReference;
import com.nordetor.ser.presentation.screens.home.mivira.programs.FailureReference;

import state.Result;

import flow.FlowCollector;

import intrinsics.CoroutineSingletons;

/**
 * Delegates each emitted Result to handleProgramDetailResponse with the stored references.
 */
public final class ProgramsCollector<T> implements FlowCollector {
    public final FailureReference loadingState;
    public final DetailSuccessReference requestState;
    public final GetProgramDetail owner;

    public ProgramsCollector(GetProgramDetail owner, FailureReference loadingState, DetailSuccessReference requestState) {
        this.owner = owner;
        this.loadingState = loadingState;
        this.requestState = requestState;
    }

    @Override
    public final Object emit(Object value, coroutines.Continuation2 continuation) {
        Object object = GetProgramDetail.handleProgramDetailResponse(
                this.owner,
                this.loadingState,
                this.requestState,
                (Result)value,
                continuation
        );
        // The suspension marker is passed through so the collector suspends. Any other return
        // value collapses to Unit.
        object = object == CoroutineSingletons.COROUTINE_SUSPENDED
                ? object
                : runtime.Unit.INSTANCE;
        return object;
    }
}
