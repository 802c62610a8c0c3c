package com.nordetor.ser.presentation.screens.walkthrough;

import com.google.android.material.tabs.TabLayout;

import f.g.b.e.z.d;

import n0.z.c.j;

/**
 * Single shared instance. It leaves every tab as created, whatever its position.
 */
public final class NoOpTabConfigurator implements d.b {
    public static final NoOpTabConfigurator INSTANCE = new NoOpTabConfigurator();

    @Override
    public final void a(TabLayout.g tab, int i) {
        j.e(tab, "<anonymous parameter 0>");
    }
}
