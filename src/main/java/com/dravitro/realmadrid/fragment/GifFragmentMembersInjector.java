/*
 * Sets a GifFragment's dispatcherProvider field from outside the fragment, so the injection code
 * can supply the value.
 */
package com.dravitro.realmadrid.fragment;

import com.dravitro.realmadrid.resource.DispatcherProvider;

public final class GifFragmentMembersInjector {
    public static void injectDispatcherProvider(GifFragment instance, DispatcherProvider dispatcherProvider) {
        instance.dispatcherProvider = dispatcherProvider;
    }
}
