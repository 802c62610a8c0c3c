/*
 * Carries the state of a suspended handleResponse call on a LocalDataSource. On resume it stores
 * the value, sets the sign bit of label and re-enters handleResponse with null for every argument
 * except this continuation.
 */
package app.news;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function1;

/* compiled from: GetCoverStation.kt */
@DebugMetadata(c = "com.nordetor.ser.domain.news.GetCoverStation", f = "GetCoverStation.kt", l = {69, 69}, m = "handleResponse")
public final class GetCoverStationContinuation extends ContinuationImpl {
	public LocalDataSource stationSource;
	public Function1 errorCallback;
	public Function1 successCallback;
	public Object value;
	public final LocalDataSource repository;
	public int label;

	public GetCoverStationContinuation(LocalDataSource repository, Continuation<? super GetCoverStationContinuation> continuation) {
		super((Continuation) continuation);
		this.repository = repository;
	}

	@Override
	public final Object invokeSuspend(Object value) {
		this.value = value;
		label |= Integer.MIN_VALUE;
		return repository.handleResponse(null, null, null, this);
	}
}
