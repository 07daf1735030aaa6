package com.dravitro.realmadrid.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.v0;

import c.y.a;

import dagger.hilt.android.internal.managers.f_2;

import e.a.c.b_2;
import e.a.c.c_2;
import e.a.c.d_2;

/**
 * Base for fragments that are injected on first attach. Injection happens at most once per
 * instance.
 */
public abstract class BindingFragment<VB extends a> extends ViewBindingFragment<VB>
        implements b_2 {

    private ContextWrapper contextWrapper;
    private boolean disableGetContext;

    // Wraps the fragment's context once so that injection uses the component's context.
    private void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = f_2.b(super.F(), this);
            this.disableGetContext = e.a.b.d.a.a(super.F());
        }
    }

    @Override
    public void B0(Activity activity) {
        super.B0(activity);
        ContextWrapper wrapper = this.contextWrapper;
        c_2.c(wrapper == null || f_2.e(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }


    @Override
    public void C0(Context context) {
        super.C0(context);
        ensureContext();
        inject();
    }

    @Override
    public Context F() {
        if (super.F() == null && !this.disableGetContext) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater P0(Bundle savedInstanceState) {
        LayoutInflater inflater = super.P0(savedInstanceState);
        return LayoutInflater.from(f_2.c(inflater, this));
    }

    @Override
    public final Object d() {
        return componentManager().d();
    }

    private volatile f_2 componentManagerHolder;
    private final Object componentManagerLock = new Object();

    /**
     * Double-checked locking. The volatile holder publishes the instance built under the lock, so
     * createComponentManager runs at most once.
     */
    public final f_2 componentManager() {
        if (componentManagerHolder == null) {
            synchronized (componentManagerLock) {
                if (componentManagerHolder == null) {
                    componentManagerHolder = createComponentManager();
                }
            }
        }
        return componentManagerHolder;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    @Override
    public v0.b_2 h() {
        return e.a.b.e.d.a.b(this, super.h());
    }

    /**
     * Both attach overrides call inject(). This flag limits it to a single call.
     */
    private boolean injected = false;

    protected void inject() {
        if (!injected) {
            injected = true;
            ((GifFragmentInjector) this.d()).inject((GifFragment) d_2.a(this));
        }
    }
}
