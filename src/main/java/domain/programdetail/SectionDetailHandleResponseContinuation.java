package domain.programdetail;

import coroutinesupport.BaseContinuation;
import coroutinesupport.DebugMetadata;

import functions.Callback;

/**
 * State for the suspended handleResponse. Resuming stores the result and re-enters handleValue;
 * the null arguments are placeholders because the state travels in this object.
 */
@DebugMetadata(f = "GetSectionDetail.kt", l = {92, 92}, c = "com.nordetor.ser.domain.programDetail.GetSectionDetail", m = "handleResponse")
public final class SectionDetailHandleResponseContinuation extends BaseContinuation {
    public Callback pendingMapper;
    public Callback pendingSecondMapper;
    public Object lastResult;
    public int resultState;
    public final GetSectionDetail owner;

    public SectionDetailHandleResponseContinuation(GetSectionDetail owner,
            coroutines.Continuation2<? super SectionDetailHandleResponseContinuation> continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.lastResult = result;
        // The sign bit marks the call as a resumption rather than a fresh start.
        this.resultState |= 0x80000000;
        return this.owner.handleValue(null, null, null, this);
    }
}
