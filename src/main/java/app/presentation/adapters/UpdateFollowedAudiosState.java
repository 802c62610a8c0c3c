/*
 * Coroutine body that hands one SERStateEntity to the playerState of every audio model in
 * MyPlaylistViewModel2. It has no suspension points: invoke builds a fresh copy through create and
 * runs invokeSuspend at once, which rethrows a failed result, walks the view model's audioModels
 * list when it is set and returns Unit.
 */
package app.presentation.adapters;

import functions.Function2;

import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.MyPlaylistViewModel2;
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.items.MyPlaylistAudioModel;
import com.nordetor.dorravo.entities.state.SERStateEntity;

import java.util.List;

import coroutinescore.CoroutineScope;
import coroutines.Continuation;
import coroutinesjvm.DebugMetadata;
import coroutinesjvm.SuspendLambda;
import intrinsics.CoroutineSingletons;
import stdlib.ResultKt;
import stdlib.Unit;

@DebugMetadata(c = "com.nordetor.ser.presentation.screens.home.seryo.myplaylist.MyPlaylistViewModel$updateFollowedAudiosState$1", f = "MyPlaylistViewModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateFollowedAudiosState extends SuspendLambda implements Function2 {
    // Captured at construction and copied into each instance made by create, so every run uses the
    // same view model and entity.
    public final MyPlaylistViewModel2 viewModel;
    public final SERStateEntity entity;

    public UpdateFollowedAudiosState(MyPlaylistViewModel2 viewModel, SERStateEntity entity, Continuation<? super UpdateFollowedAudiosState> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
        this.entity = entity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The incoming value, the coroutine scope, is ignored because the body never uses it.
        return (Continuation<Unit>) (Continuation) new UpdateFollowedAudiosState(this.viewModel, this.entity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UpdateFollowedAudiosState) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the exception if the resumed result is a failure, before any model is touched.
        ResultKt.throwOnFailure(result);
        List<MyPlaylistAudioModel> list = this.viewModel.audioModels;
        // A null list skips the loop, so the call completes without doing anything.
        if (list != null) {
            for (MyPlaylistAudioModel myPlaylistAudioModel : list) {
                myPlaylistAudioModel.playerState.l(this.entity);
            }
        }
        return Unit.INSTANCE;
    }
}
