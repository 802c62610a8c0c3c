/*
 * Keeps the suspended state for the owner's emitDetails method; on resume it stores the result and
 * calls emitDetails again with null arguments and itself, so anything that call needs must come
 * from these fields.
 */
package domain.programdetail;

import coroutinesupport.BaseContinuation;
import coroutinesupport.DebugMetadata;

import functions.Callback;

@DebugMetadata(f = "GetProgramDetail.kt", l = {102, 102}, c = "com.nordetor.ser.domain.programDetail.GetProgramDetail", m = "handleResponse")
public final class ProgramDetailHandleResponseContinuation extends BaseContinuation {
    public Callback pendingMapper;
    public Callback pendingSecondMapper;
    public Object lastResult;
    public int resultState;
    public final GetProgramDetail owner;

    public ProgramDetailHandleResponseContinuation(GetProgramDetail owner, coroutines.Continuation2<? super ProgramDetailHandleResponseContinuation> continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.lastResult = result;
        // Sets only the top bit and leaves the low 31 bits as they were, e.g. 1 becomes
        // 0x80000001; repeating the OR changes nothing.
        this.resultState |= 0x80000000;
        return this.owner.emitDetails(null, null, null, this);
    }
}
