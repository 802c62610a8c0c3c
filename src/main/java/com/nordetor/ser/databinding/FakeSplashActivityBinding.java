/*
 * Wraps the fake_splash_activity layout, whose root is itself a FragmentContainerView. The binding
 * therefore holds only that root and has no child lookup and no bind method.
 */
package com.nordetor.ser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.nordetor.ser.R;

/**
 * The splash activity's layout: a container that holds the splash fragment.
 */
public final class FakeSplashActivityBinding implements ViewBinding {
    @NonNull
    public final FragmentContainerView rootView;

    public FakeSplashActivityBinding(@NonNull FragmentContainerView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FakeSplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FakeSplashActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the parent only lends layout parameters. addView attaches on request
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.fake_splash_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is cast straight to FragmentContainerView, so a layout with a different root
        // type fails with ClassCastException.
        return new FakeSplashActivityBinding((FragmentContainerView) root);
    }
}
