/*
 * Routes each Result emitted by a flow to one of five handlers chosen by kind. Before use, target,
 * errorCallback and successCallback are cast to the types that handler needs. An ErrorState
 * reaches the error callback, either as is or replaced by ErrorEntity.Unknown. A SuccessState
 * value goes to a suspending method on the target together with both callbacks. emit returns
 * COROUTINE_SUSPENDED when that method suspends and Unit otherwise, so the collecting flow waits
 * for the handler before taking the next value.
 */
package app.news;

import news.reference.NewsDispatchFunctionAds;
import app.base.ScopedViewModel;
import callbacks.ErrorCallback;
import content.ContentState;
import app.cover.loader.CoverSectionsLoader;
import app.callbacks2.DispatchFunction1;
import app.callbacks2.DispatchingCallback2;
import app.callbacks4.FunctionReferenceAdapter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import localization.LocalizationRepository;
import app.domain.player.GetCurrentRadioStation;
import app.domain.player.RadioStationCollector;
import result.Result;
import login.coroutines.UserRepository;

import kotlin.NoWhenBranchMatchedException;
import com.nordetor.ser.common.entities.CoverPageEntity;
import com.nordetor.serdata.entities.ErrorEntity;
import com.nordetor.serdata.entities.radioStation.RadioStationEntity;

import java.util.List;

import kotlinx.coroutines.flow.FlowCollector;

public final class NewsResultCollector implements FlowCollector {
    /**
     * Kinds 0 to 3 select fixed cases, and every other value, such as 4 or -1, falls to the
     * localization case. kind must agree with the runtime types of target and both callbacks, or
     * the casts in emit throw ClassCastException.
     */
    public final int kind;
    /**
     * The object whose suspending method receives success values. Its type per kind is
     * LocalDataSource, GetCurrentRadioStation, ContentState, CoverSectionsLoader, or
     * LocalizationRepository for the rest.
     */
    public final ScopedViewModel target;
    public final Function1 errorCallback;
    public final Function1 successCallback;

    /**
     * Nothing is checked here, so a mismatch between kind and the argument types only shows up
     * when the first value is emitted.
     */
    public NewsResultCollector(ScopedViewModel target, Function1 errorCallback, Function1 successCallback, int kind) {
        this.kind = kind;
        this.target = target;
        this.errorCallback = errorCallback;
        this.successCallback = successCallback;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (kind) {
            case 0:
                {
                    Result result = (Result) value;
                    LocalDataSource repository = (LocalDataSource) this.target;
                    // Any Result that is neither ErrorState nor SuccessState throws
                    // NoWhenBranchMatchedException in every case.
                    boolean isError = result instanceof Result.ErrorState;
                    DownloadBindingCallback callback = (DownloadBindingCallback) errorCallback;
                    Object outcome;
                    if (isError) {
                        ErrorEntity error = ((Result.ErrorState) result).error;
                        // The error callback runs only when this check on repository.scope returns
                        // true; otherwise the error is dropped and emit still returns Unit.
                        if (ci.C_2.d(repository.scope)) {
                            callback.invoke(error);
                        }
                        outcome = Unit.INSTANCE;
                    } else {
                        if (!(result instanceof Result.SuccessState)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        List list = (List) ((Result.SuccessState) result).value;
                        outcome = repository.handleResponse(callback, (ResultDispatcher) this.successCallback, list, continuation);
                        // Any value other than the suspension marker is replaced by Unit, because
                        // the caller needs only to know whether handleResponse suspended.
                        if (outcome != CoroutineSingletons.COROUTINE_SUSPENDED) {
                            outcome = Unit.INSTANCE;
                        }
                    }
                    return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
                }
            case 1:
                {
                    Result result = (Result) value;
                    GetCurrentRadioStation radioStation = (GetCurrentRadioStation) this.target;
                    // getClass() throws NullPointerException here if target is null, before any
                    // callback runs.
                    radioStation.getClass();
                    boolean isError = result instanceof Result.ErrorState;
                    Function1 errorHandler = errorCallback;
                    Function1 successHandler = this.successCallback;
                    UserRepository userRepository = radioStation.oldRepository;
                    Object outcome;
                    if (isError) {
                        ErrorEntity error = ((Result.ErrorState) result).error;
                        // A missing-station error does not reach errorHandler. The user is
                        // observed instead, and the result is collected with
                        // RadioStationCollector, which receives successHandler.
                        if (error instanceof ErrorEntity.NoRadioStationInFirestore) {
                            outcome = userRepository.observeUser(new DispatchingCallback2(radioStation, 7)).collect(new RadioStationCollector<>(radioStation, successHandler), continuation);
                            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                            // Whichever path is taken, outcome ends up as either the suspension
                            // marker or Unit.
                            if (outcome != suspended) {
                                outcome = Unit.INSTANCE;
                            }
                            if (outcome != suspended) {
                                outcome = Unit.INSTANCE;
                            }
                        } else {
                            // Every other error type is passed through unchanged.
                            errorHandler.invoke(error);
                            outcome = Unit.INSTANCE;
                        }
                    } else {
                        if (!(result instanceof Result.SuccessState)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        RadioStationEntity station = (RadioStationEntity) ((Result.SuccessState) result).value;
                        // The user repository is refreshed before the station is observed, so this
                        // call happens even if observeStation later suspends.
                        userRepository.refresh();
                        outcome = radioStation.observeStation(errorHandler, successHandler, station, continuation);
                        if (outcome != CoroutineSingletons.COROUTINE_SUSPENDED) {
                            outcome = Unit.INSTANCE;
                        }
                    }
                    return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
                }
            case 2:
                {
                    Result result = (Result) value;
                    ContentState contentState = (ContentState) this.target;
                    contentState.getClass();
                    boolean isError = result instanceof Result.ErrorState;
                    Function1 callback = errorCallback;
                    Object outcome;
                    if (isError) {
                        ErrorEntity error = ((Result.ErrorState) result).error;
                        // The original error is discarded and the callback always receives
                        // ErrorEntity.Unknown.
                        callback.invoke(ErrorEntity.Unknown.INSTANCE);
                        outcome = Unit.INSTANCE;
                    } else {
                        if (!(result instanceof Result.SuccessState)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        // Unboxing throws NullPointerException if the success value is null.
                        boolean booleanValue = (Boolean) ((Result.SuccessState) result).value;
                        outcome = contentState.setLoaded(callback, this.successCallback, booleanValue, continuation);
                        if (outcome != CoroutineSingletons.COROUTINE_SUSPENDED) {
                            outcome = Unit.INSTANCE;
                        }
                    }
                    return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
                }
            case 3:
                {
                    Result result = (Result) value;
                    CoverSectionsLoader loader = (CoverSectionsLoader) this.target;
                    loader.getClass();
                    boolean isError = result instanceof Result.ErrorState;
                    FunctionReferenceAdapter adapter = (FunctionReferenceAdapter) errorCallback;
                    Object outcome;
                    if (isError) {
                        ErrorEntity error = ((Result.ErrorState) result).error;
                        // As in the ContentState case, the concrete error is replaced by
                        // ErrorEntity.Unknown.
                        adapter.invoke(ErrorEntity.Unknown.INSTANCE);
                        outcome = Unit.INSTANCE;
                    } else {
                        if (!(result instanceof Result.SuccessState)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        // The success value must be a CoverPageEntity and successCallback a
                        // NewsDispatchFunctionAds, or the casts fail.
                        outcome = loader.enrichCoverSections((CoverPageEntity) ((Result.SuccessState) result).value, adapter, (NewsDispatchFunctionAds) this.successCallback, continuation);
                        if (outcome != CoroutineSingletons.COROUTINE_SUSPENDED) {
                            outcome = Unit.INSTANCE;
                        }
                    }
                    return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
                }
            default:
                {
                    Result result = (Result) value;
                    LocalizationRepository repository = (LocalizationRepository) this.target;
                    repository.getClass();
                    boolean isError = result instanceof Result.ErrorState;
                    ErrorCallback callback = (ErrorCallback) errorCallback;
                    Object outcome;
                    if (isError) {
                        callback.invoke(((Result.ErrorState) result).error);
                        outcome = Unit.INSTANCE;
                    } else {
                        if (!(result instanceof Result.SuccessState)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        List list = (List) ((Result.SuccessState) result).value;
                        // The success value is taken as a List without checking its element type,
                        // and that list is handed to setLocalizations.
                        outcome = repository.setLocalizations(callback, (DispatchFunction1) this.successCallback, list, continuation);
                        if (outcome != CoroutineSingletons.COROUTINE_SUSPENDED) {
                            outcome = Unit.INSTANCE;
                        }
                    }
                    return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
                }
        }
    }
}
