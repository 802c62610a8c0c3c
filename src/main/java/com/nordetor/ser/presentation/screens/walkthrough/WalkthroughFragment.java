/*
 * Shows a swipeable series of image pages with a tab strip tracking the current page, and moves to
 * onboarding when the view model emits that transition. setupViews binds an empty list and hooks
 * up the skip text and page-change callback. Each later Walkthrough state rebuilds the pager
 * adapter from its entities. The view model is created lazily through WalkthroughViewModelProvider
 * on first access. The view cache is cleared in onDestroyView, so a recreated view is searched
 * afresh.
 */
package com.nordetor.ser.presentation.screens.walkthrough;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.nordetor.base.presentation.BaseState;
import com.nordetor.ser.common.entities.OriginEntity;
import com.nordetor.ser.common.entities.WalkthroughEntity;
import com.nordetor.ser.presentation.screens.onboarding.OnboardingTypeEntry;
import com.nordetor.ser.R;

import app.main.base.presentation.BaseViewModel;
import app.main.ui.presentation.BaseFragment;
import app.main.ui.presentation.navigation.BaseTransition;
import app.main.ui.presentation.screens.walkthrough.SkipClickListener;
import app.main.ui.presentation.screens.walkthrough.WalkthroughPageChangeCallback;
import app.main.ui.presentation.screens.walkthrough.WalkthroughPageFragment;
import app.main.ui.presentation.screens.walkthrough.WalkthroughPagerAdapter;
import app.main.ui.presentation.screens.walkthrough.WalkthroughToOnboardingAction;
import app.main.ui.presentation.screens.walkthrough.WalkthroughTransition;
import app.main.ui.presentation.screens.walkthrough.WalkthroughViewModel;

import com.google.android.material.tabs.TabLayoutMediator;
import kotlin.LazyKt;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

public final class WalkthroughFragment extends BaseFragment {
    public HashMap _$_findViewCache;
    public final int layoutResId = R.layout.fragment_walkthrough;
    /**
     * Kept so the mediator tied to the old adapter can be detached before a new one is attached.
     */
    private TabLayoutMediator tabLayoutMediator;
    /**
     * NONE mode adds no locking, so the first getViewModel call must come from a single thread.
     */
    public final Lazy viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new WalkthroughViewModelProvider(this, null, null));

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns null without caching while the fragment has no view, before creation or after
     * onDestroyView.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public int getLayoutResId() {
        return this.layoutResId;
    }

    @Override
    public BaseViewModel getViewModel() {
        return (WalkthroughViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public void handleTransition(BaseTransition transition) {
        // The cast runs before the null check, so a transition of any other class throws here.
        Intrinsics.checkNotNullParameter((WalkthroughTransition) transition, "transition");
        if (transition instanceof WalkthroughTransition.GoToOnboarding) {
            // The onboarding origin is built from fixed constants here, not from any state.
            OriginEntity originEntity = new OriginEntity("REGAPP", "ONB", "V1", false, false);
            WalkthroughToOnboardingAction directions = new WalkthroughToOnboardingAction(null);
            directions.arguments.put("entryArg", new OnboardingTypeEntry.Origin(originEntity, false));
            Intrinsics.checkNotNullExpressionValue(directions, "WalkthroughFragmentDirec…TypeEntry.Origin(origin))");
            // The host activity is finished after navigating, so this walkthrough screen does not
            // stay behind to be returned to.
            androidx.navigation.Navigation.findNavController(requireView()).navigate(directions);
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, dropping references to the destroyed view's children so later lookups
        // search the new view.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void renderState(BaseState baseState) {
        // The cast runs before the check, so only WalkthroughState values are accepted, and only
        // the Walkthrough case rebinds pages.
        Intrinsics.checkNotNullParameter((WalkthroughState) baseState, "state");
        if (baseState instanceof WalkthroughState.Walkthrough) {
            bindWalkthroughs(((WalkthroughState.Walkthrough) baseState).walkthroughs);
        }
    }

    @Override
    public void setupViews() {
        // An empty adapter wires the pager and tab strip before data arrives; a Walkthrough state
        // replaces it later.
        bindWalkthroughs(Collections.emptyList());
        ((TextView) _$_findCachedViewById(R.id.tvSkip)).setOnClickListener(new SkipClickListener(this));
        ((ViewPager2) _$_findCachedViewById(R.id.vpWalkthrough)).registerOnPageChangeCallback(new WalkthroughPageChangeCallback(this));
    }

    /**
     * Builds a new adapter on each call, with one page fragment per entity in list order, each
     * carrying its image URL under the key "walkthrough". For example, three entities give three
     * pages and three tabs, with the pager reset to the first page without animation.
     */
    public final void bindWalkthroughs(List<WalkthroughEntity> list) {
        WalkthroughPagerAdapter adapter = new WalkthroughPagerAdapter(this);
        for (WalkthroughEntity entity : list) {
            Fragment fragment = new WalkthroughPageFragment();
            String imageUrl = entity.getImageUrl();
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            Intrinsics.checkNotNullParameter(imageUrl, "data");
            Bundle bundle = new Bundle();
            bundle.putString("walkthrough", imageUrl);
            fragment.setArguments(bundle);
            adapter.fragments.add(fragment);
        }
        ViewPager2 viewPager2 = (ViewPager2) _$_findCachedViewById(R.id.vpWalkthrough);
        Intrinsics.checkNotNullExpressionValue(viewPager2, "vpWalkthrough");
        viewPager2.setAdapter(adapter);
        ((ViewPager2) _$_findCachedViewById(R.id.vpWalkthrough)).setCurrentItem(0, false);
        // The old mediator must be detached first so the tab layout stops following the replaced
        // adapter. Attaching the new one creates one tab per page.
        if (this.tabLayoutMediator != null) {
            this.tabLayoutMediator.detach();
        }
        this.tabLayoutMediator = new TabLayoutMediator((TabLayout) _$_findCachedViewById(R.id.tbWalkthrough), (ViewPager2) _$_findCachedViewById(R.id.vpWalkthrough), NoOpTabConfigurator.INSTANCE);
        this.tabLayoutMediator.attach();
    }
}
