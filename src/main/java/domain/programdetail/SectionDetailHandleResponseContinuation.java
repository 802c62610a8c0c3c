/*
 * Keeps the suspended state for the owner's handleValue method; on resume it stores the result and
 * calls handleValue again with null arguments and itself, so anything that call needs must come
 * from these fields.
 */
package domain.programdetail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.jvm.functions.Function1;

@DebugMetadata(f = "GetSectionDetail.kt", l = {92, 92}, c = "com.nordetor.ser.domain.programDetail.GetSectionDetail", m = "handleResponse")
public final class SectionDetailHandleResponseContinuation extends ContinuationImpl {
    public Function1 pendingMapper;
    public Function1 pendingSecondMapper;
    public Object lastResult;
    public int resultState;
    public final GetSectionDetail owner;

    public SectionDetailHandleResponseContinuation(GetSectionDetail owner,
            kotlin.coroutines.Continuation<Object> continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.lastResult = result;
        // Sets only the top bit and leaves the low 31 bits as they were, e.g. 1 becomes
        // 0x80000001; repeating the OR changes nothing.
        this.resultState |= 0x80000000;
        return this.owner.handleValue(null, null, null, this);
    }
}
