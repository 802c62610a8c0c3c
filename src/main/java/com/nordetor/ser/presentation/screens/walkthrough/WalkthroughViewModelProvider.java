/*
 * Lazy initializer that resolves WalkthroughViewModel from the root scope of the global Koin
 * context and keeps it in the owner's ViewModelStore. As a result, repeated resolution returns the
 * same instance while that store lives.
 */
package com.nordetor.ser.presentation.screens.walkthrough;

import app.main.ui.presentation.screens.walkthrough.WalkthroughViewModel;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.viewmodel.CreationExtras;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.context.GlobalContext;

public final class WalkthroughViewModelProvider extends Lambda implements Function0 {
    public final ViewModelStoreOwner $this_viewModel;

    public WalkthroughViewModelProvider(ViewModelStoreOwner owner, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
        super(0);
        this.$this_viewModel = owner;
    }

    /**
     * Called by the lazy delegate on first access; GlobalContext.get() requires the Koin container
     * to be started by then.
     */
    @Override
    public Object invoke() {
        return GetViewModelKt.resolveViewModel(JvmClassMappingKt.getKotlinClass(WalkthroughViewModel.class), this.$this_viewModel.getViewModelStore(), null,
                CreationExtras.Empty.INSTANCE, null, GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope(), null);
    }
}
