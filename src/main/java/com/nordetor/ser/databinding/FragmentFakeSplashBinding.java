/*
 * Inflates fragment_fake_splash and returns a binding of its FrameLayout root and the ivSplash
 * image. The lookup happens inside inflate, because this class has no bind method and no
 * parentless inflate overload.
 */
package com.nordetor.ser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordetor.ser.R;

/**
 * The splash fragment's layout: the splash image, where a splash ad is shown.
 */
public final class FragmentFakeSplashBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView ivSplash;

    public FragmentFakeSplashBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSplash) {
        this.rootView = rootView;
        this.ivSplash = ivSplash;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFakeSplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with the parent used only for layout parameters. attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_fake_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // This lookup runs after the optional addView. When ivSplash is absent, the exception is
        // thrown with the root already added to parent.
        ImageView ivSplash = root.findViewById(R.id.ivSplash);
        if (ivSplash == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.ivSplash)));
        }
        return new FragmentFakeSplashBinding((FrameLayout) root, ivSplash);
    }
}
