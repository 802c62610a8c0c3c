/*
 * Keeps the suspended state for the owner's handleResponseVideo method; on resume it stores the
 * result and calls it again with null arguments and itself, so anything that call needs must come
 * from these fields.
 */
package domain.programdetail;

import coroutinesupport.BaseContinuation;
import coroutinesupport.DebugMetadata;

import functions.Callback;

@DebugMetadata(f = "GetSectionDetail.kt", l = {168, 168}, c = "com.nordetor.ser.domain.programDetail.GetSectionDetail", m = "handleResponseVideo")
public final class SectionDetailVideoContinuation extends BaseContinuation {
    public Callback pendingMapper;
    public Callback pendingSecondMapper;
    public Object lastResult;
    public int resultState;
    public final GetSectionDetail owner;

    public SectionDetailVideoContinuation(GetSectionDetail owner,
            coroutines.Continuation2<? super SectionDetailVideoContinuation> continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.lastResult = result;
        // Sets only the top bit and leaves the low 31 bits as they were, e.g. 3 becomes
        // 0x80000003; repeating the OR changes nothing.
        this.resultState |= 0x80000000;
        return this.owner.handleResponseVideo(null, null, null, this);
    }
}
