package com.nordetor.ser.presentation.screens.walkthrough;

import app.main.ui.presentation.screens.walkthrough.WalkthroughViewModel;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import n0.a.a.a.x0.m.o1.c;
import n0.z.c.x;

/**
 * Supplies the lazily created WalkthroughViewModel for its owner. Qualifier and parameters are
 * accepted but not kept, so only the owner affects the result.
 */
public final class WalkthroughViewModelProvider extends Lambda implements Function0 {
    public final ViewModelStoreOwner $this_viewModel;

    public WalkthroughViewModelProvider(ViewModelStoreOwner owner, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
        super(0);
        this.$this_viewModel = owner;
    }

    @Override
    public Object invoke() {
        return c.W(this.$this_viewModel, x.a(WalkthroughViewModel.class), null, null);
    }
}
