/*
 * Carries the state of a suspended GetCoverSER.handleResponse call. On resume it stores the value,
 * flags label and calls handleResponse again with null for every argument except this
 * continuation.
 */
package app.news;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function1;

/* compiled from: GetCoverSER.kt */
@DebugMetadata(c = "com.nordetor.ser.domain.news.GetCoverSER", f = "GetCoverSER.kt", l = {63, 63}, m = "handleResponse")
public final class GetCoverSerContinuation extends ContinuationImpl {
	public Function1 errorCallback;
	public Function1 successCallback;
	public Object value;
	public int label;
	public final GetCoverSER repository;

	public GetCoverSerContinuation(GetCoverSER repository, Continuation<? super GetCoverSerContinuation> continuation) {
		super((Continuation) continuation);
		this.repository = repository;
	}

	@Override
	public final Object invokeSuspend(Object value) {
		this.value = value;
		// Integer.MIN_VALUE sets only the sign bit, leaving the other bits of label unchanged so
		// the resumed call can see the flag.
		label |= Integer.MIN_VALUE;
		return repository.handleResponse(null, null, null, this);
	}
}
